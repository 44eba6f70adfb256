/*
 * Stand-in for the app's backend, which can't be had here; written from the app's calls.
 * The preset word books: read from stubs/server/data/wordbooks.json (or the class-path resource
 * /stubserver/wordbooks.json, or -Dstubserver.books=FILE). Audio is a short WAV tone made per word.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class WordData {
    static final class Word {
        String id;
        int vocId;
        String spelling;
        String uk;
        String us;
        String meaning;
        List<String[]> parts = new ArrayList<>(); // {class, text}
    }

    final JsonObject raw;
    final List<Word> all = new ArrayList<>();
    final Map<String, Word> byId = new LinkedHashMap<>();
    final Map<String, Word> bySpelling = new LinkedHashMap<>();
    final Map<String, List<List<Word>>> bookChapters = new LinkedHashMap<>();

    private WordData(JsonObject raw) {
        this.raw = raw;
        int n = 0;
        for (JsonElement be : raw.getAsJsonArray("books")) {
            JsonObject b = be.getAsJsonObject();
            List<List<Word>> chapters = new ArrayList<>();
            for (JsonElement ce : b.getAsJsonArray("chapters")) {
                List<Word> ws = new ArrayList<>();
                for (JsonElement we : ce.getAsJsonObject().getAsJsonArray("words")) {
                    String[] f = we.getAsString().split("\\|", 4);
                    String key = f[0].trim().toLowerCase(Locale.ROOT);
                    Word w = bySpelling.get(key);
                    if (w == null) {
                        w = new Word();
                        n++;
                        w.vocId = n;
                        w.id = String.format("6500%020x", n);
                        w.spelling = f[0].trim();
                        w.uk = f[1].trim();
                        w.us = f[2].trim();
                        w.meaning = f[3].trim();
                        w.parts = splitMeaning(w.meaning);
                        all.add(w);
                        byId.put(w.id, w);
                        bySpelling.put(key, w);
                    }
                    ws.add(w);
                }
                chapters.add(ws);
            }
            bookChapters.put(b.get("id").getAsString(), chapters);
        }
    }

    /** "n. 答案；v. 回答" -> {"n.","答案"}, {"v.","回答"}. */
    static List<String[]> splitMeaning(String meaning) {
        List<String[]> out = new ArrayList<>();
        for (String piece : meaning.split("；")) {
            String p = piece.trim();
            if (p.isEmpty()) continue;
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("^([a-z]+\\.)\\s*(.*)$").matcher(p);
            if (m.matches() || out.isEmpty()) {
                out.add(m.matches() ? new String[]{m.group(1), m.group(2)} : new String[]{"", p});
            } else {
                String[] last = out.get(out.size() - 1);
                last[1] = last[1] + "；" + p;
            }
        }
        return out;
    }

    /** A derived 24-hex id: 4-hex kind prefix, owner number, item number. */
    static String sub(String prefix, long n, int k) {
        return prefix + String.format("%018x%02x", n, k);
    }

    Word find(String spelling) {
        return spelling == null ? null : bySpelling.get(spelling.trim().toLowerCase(Locale.ROOT));
    }

    static WordData load() {
        try {
            String prop = System.getProperty("stubserver.books");
            if (prop != null && !prop.isBlank()) return parse(Files.readString(Path.of(prop), StandardCharsets.UTF_8));
            try (InputStream in = WordData.class.getResourceAsStream("/stubserver/wordbooks.json")) {
                if (in != null) return parse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            List<Path> starts = new ArrayList<>();
            starts.add(Path.of("").toAbsolutePath());
            try {
                starts.add(Path.of(WordData.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
            } catch (Exception ignored) {
            }
            for (Path start : starts) {
                for (Path p = start; p != null; p = p.getParent()) {
                    for (Path c : List.of(p.resolve("stubs/server/data/wordbooks.json"), p.resolve("data/wordbooks.json"))) {
                        if (Files.isRegularFile(c)) return parse(Files.readString(c, StandardCharsets.UTF_8));
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot read wordbooks.json", e);
        }
        throw new IllegalStateException("wordbooks.json not found (stubs/server/data, class path /stubserver/, or -Dstubserver.books)");
    }

    private static WordData parse(String s) {
        return new WordData(JsonParser.parseString(s).getAsJsonObject());
    }

    /** A short tone for the word: pitch from its spelling, length from its syllable count, 16 kHz mono PCM. */
    static byte[] wav(Word w, boolean us) {
        int rate = 16000;
        int vowels = w.spelling.replaceAll("[^aeiouyAEIOUY]+", "a").replaceAll("[^a]", "").length();
        double seconds = 0.35 + 0.18 * Math.max(1, vowels);
        int samples = (int) (rate * seconds);
        double base = 220 + Math.abs(w.spelling.hashCode() % 300) + (us ? 40 : 0);
        ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        int syll = Math.max(1, vowels);
        for (int i = 0; i < samples; i++) {
            double t = (double) i / rate;
            int k = Math.min(syll - 1, (int) (t / seconds * syll));
            double f = base * (1 + 0.12 * (k % 3));
            double env = Math.min(1, Math.min(t / 0.02, (seconds - t) / 0.05));
            short v = (short) (Math.sin(2 * Math.PI * f * t) * 9000 * Math.max(0, env));
            pcm.write(v & 0xff);
            pcm.write((v >> 8) & 0xff);
        }
        byte[] data = pcm.toByteArray();
        ByteBuffer b = ByteBuffer.allocate(44 + data.length).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + data.length).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        b.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(data.length).put(data);
        return b.array();
    }
}
