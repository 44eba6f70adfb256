/*
 * Strips LIST chunks from a WAV file by streaming it into a sibling .tmp file, then patches the
 * size fields and renames the temp file over the original. removeListChunks is the entry point: it
 * first checks the 12-byte RIFF/WAVE header with isWavFile and then copies chunks. Only when a
 * LIST chunk was dropped does it call updateDataChunkSize, which relies on the little-endian
 * helpers.
 */
package com.prinebex.momolist.android.core.utils

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.RandomAccessFile

object WavFileUtils {
    // 判断一个文件名为filePath 的文件是否是wav文件
    // wav文件的格式是在开头有个RIFF文件头，RIFF文件头的结构是：
    // 前4个字节是"RIFF"
    // 后4个字节是文件大小（小端）
    // 接下来4个字节是"WAVE"
    private fun isWavFile(filePath: String): Boolean {
        FileInputStream(filePath).use { fis ->
            val header = ByteArray(12)
            val bytesRead = fis.read(header)

            // A file shorter than 12 bytes, or a read that returns fewer bytes, is treated as not
            // WAV.
            if (bytesRead != 12) {
                return false
            }

            val riffHeader = String(header, 0, 4) // "RIFF" 使用字节数组的方式读取

            val waveHeader = String(header, 8, 4) // "WAVE" 使用字节数组的方式读取

            return riffHeader == "RIFF" && waveHeader == "WAVE"
        }
    }


    // 把filePath文件中的所有list chunk删除并保存，并且更新data大小的描述信息
    // 注意操作过程中不要在原文件上修改，而是要把新的内容写到原文件名加上".tmp"
    // 等到最后确定完成了再把.tmp的文件重命名为原文件名
    // 比如要修改的原文件名称是test.wav，那么在修改的过程中要把修改后的内容写到 test.wav.tmp
    // 等到所有的修改完成，再把test.wav.tmp的名字改为test.wav
    // 过程中需要有try-catch处理可能的异常
    // 完成后返回true，失败返回false
    fun removeListChunks(filePath: String): Boolean {
        var containListChunk = false
        val tempFilePath = "$filePath.tmp"
        val tempFile = File(tempFilePath)

        try {
            // A missing file makes isWavFile throw FileNotFoundException, which is an IOException,
            // so it ends in the catch below and returns false.
            if (!isWavFile(filePath)) {
                println("The file is not a valid WAV file.")
                return false
            }

            FileInputStream(filePath).use { fis ->
                FileOutputStream(tempFile).use { fos ->
                    val riffHeader = ByteArray(12)
                    fis.read(riffHeader) // 读取前12个字节
                    fos.write(riffHeader)

                    while (true) {
                        val chunkHeader = ByteArray(8)
                        // Each iteration consumes one 8-byte header: bytes 0-3 are the chunk ID
                        // and bytes 4-7 its little-endian body length.
                        if (fis.read(chunkHeader) == -1) break // 到文件末尾
                        val chunkId = String(chunkHeader, 0, 4)
                        val chunkSize = littleEndianBytesToInt(chunkHeader.copyOfRange(4, 8))

                        if (chunkId == "LIST") {
                            // A LIST chunk's header is never written, and its body is skipped by
                            // the length read from that header.
                            fis.skip(chunkSize.toLong())
                            containListChunk = true
                        } else {
                            fos.write(chunkHeader)
                        }
                    }
                }
            }

            if (containListChunk) {
                updateDataChunkSize(tempFile)
            }
            tempFile.renameTo(File(filePath))
            return true
        } catch (e: IOException) {
            ExceptionReporter.report(e)
            e.printStackTrace()
            return false
        }
    }

    // 把int转换成小端字节数组
    private fun intToLittleEndianBytes(value: Int): ByteArray {
        return byteArrayOf(
            (value and 0xFF).toByte(),
            (value shr 8 and 0xFF).toByte(),
            (value shr 16 and 0xFF).toByte(),
            (value shr 24 and 0xFF).toByte(),
        )
    }

    // 把小端字节数组转换成int
    fun littleEndianBytesToInt(bytes: ByteArray): Int {
        // The top byte needs no mask because shl 24 pushes its sign-extension bits out; for
        // example, bytes 10 27 00 00 (hex) give 0x2710 = 10000.
        return (bytes[3].toInt() shl 24) or
                ((bytes[2].toInt() and 0xFF) shl 16) or
                ((bytes[1].toInt() and 0xFF) shl 8) or
                (bytes[0].toInt() and 0xFF)
    }

    private fun updateDataChunkSize(file: File) {
        RandomAccessFile(file, "rw").use { raf ->
            val dataChunkOffset = 44
            // Assumes the canonical 44-byte header with the data size field at offset 40; for
            // example, a 1044-byte file gets a data size of 1000 and a RIFF size of 1036.
            val fileSize = raf.length().toInt() - dataChunkOffset
            raf.seek(40L) // data chunk size position
            raf.write(intToLittleEndianBytes(fileSize))
            raf.seek(4L) // RIFF size position
            raf.write(intToLittleEndianBytes(raf.length().toInt() - 8))
        }
    }
}
