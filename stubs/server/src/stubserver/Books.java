/*
 * Stand-in for the app's backend, which can't be had here; written from the app's calls.
 * Word books and words: categories, preset books, dictionary lookups, word audio, the user's own
 * books (incl. import from .xlsx / .txt), treasure-box PDFs.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import javax.xml.parsers.DocumentBuilderFactory;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

final class Books {
    static final int MAX_IMPORT_VOCS = 2000;
    static final int FREE_IMPORT_BOOKS = 3;
    static final int EQUIPPED_IMPORT_BOOKS = 10;

    private final StubServer s;
    private final State st;
    private final WordData wd;

    Books(StubServer s) {
        this.s = s;
        this.st = s.state;
        this.wd = s.words;
    }

    void register() {
        s.route("GET", "/categories", r -> Json.o("categories", wd.raw.get("categories")));
        s.route("POST", "/books/query", this::queryBooks);
        s.route("GET", "/custom-books/([^/]+)", r -> Json.o("custom_book", full(ownBook(r.user(), r.seg(1)))));
        s.route("GET", "/custom-books", this::listCustomBooks);
        s.route("POST", "/custom-books", this::upsertCustomBooks);
        s.route("PUT", "/custom-books/([^/]+)", this::updateCustomBook);
        s.route("DELETE", "/custom-books/([^/]+)", this::deleteCustomBook);
        s.route("POST", "/custom-books/excel", r -> importBook(r, "excel"));
        s.route("POST", "/custom-books/txt", r -> importBook(r, "txt"));
        s.route("POST", "/vocabularies/exact", this::exact);
        s.route("POST", "/vocabularies/query", this::query);
        s.route("GET", "/audio/([0-9a-f]+)-(uk|us)\\.wav", this::audio);
        s.route("GET", "/pdfs/([^/]+)", this::pdfInfo);
        s.route("GET", "/pdf-files/([^/]+)\\.pdf", r -> new StubServer.Raw(200, "application/pdf", pdf(r.seg(1))));
    }

    String audioUrl(WordData.Word w, boolean us) {
        return s.baseUrl() + "/audio/" + w.id + (us ? "-us.wav" : "-uk.wav");
    }

    /* ------------------------------------------------------------------ preset books */

    private Object queryBooks(StubServer.Req r) {
        JsonObject b = r.json();
        List<String> ids = Json.has(b, "ids") ? Json.strings(b, "ids") : null;
        Instant since = StubServer.parseIso(Json.str(b, "last_updated_time"));
        boolean withChapters = Json.bool(b, "need_vocs") == Boolean.TRUE || Json.bool(b, "need_chapters") == Boolean.TRUE;
        String updated = Json.str(wd.raw, "updated_time");
        Instant updatedAt = StubServer.parseIso(updated);
        JsonArray out = new JsonArray();
        int bookNo = 0;
        for (JsonElement be : wd.raw.getAsJsonArray("books")) {
            JsonObject src = be.getAsJsonObject();
            bookNo++;
            String id = Json.str(src, "id");
            if (ids != null && !ids.contains(id)) continue;
            if (since != null && updatedAt != null && !updatedAt.isAfter(since)) continue;
            List<List<WordData.Word>> chapters = wd.bookChapters.get(id);
            int count = 0;
            JsonArray chs = new JsonArray();
            int order = 0;
            for (List<WordData.Word> ch : chapters) {
                count += ch.size();
                List<String> vocIds = new ArrayList<>();
                for (WordData.Word w : ch) vocIds.add(w.id);
                JsonObject srcCh = src.getAsJsonArray("chapters").get(order).getAsJsonObject();
                order++;
                chs.add(Json.o("created_time", updated, "id", WordData.sub("650b", bookNo, order),
                        "name", Json.str(srcCh, "name"), "order", order, "updated_time", updated, "voc_ids", vocIds));
            }
            out.add(Json.o("id", id, "display_name", Json.str(src, "display_name"), "origin_name", Json.str(src, "origin_name"),
                    "voc_count", count, "status", "PUBLISHED", "default_voc_order", Json.str(src, "default_voc_order"),
                    "chapters", withChapters ? chs : null, "file_path", "", "detail", src.get("detail"),
                    "created_time", updated, "updated_time", updated));
        }
        return Json.o("total", out.size(), "books", out);
    }

    /* ------------------------------------------------------------------ dictionary */

    private Object exact(StubServer.Req r) {
        JsonObject b = r.json();
        boolean needInterp = Json.bool(b, "need_interpretation") != Boolean.FALSE;
        boolean needSpeech = Json.bool(b, "need_speech") != Boolean.FALSE;
        State.User u = r.userOrNull();
        List<WordData.Word> found = new ArrayList<>();
        for (String id : Json.strings(b, "ids")) {
            WordData.Word w = wd.byId.containsKey(id) || u == null ? wd.byId.get(id) : ownWord(u, id);
            if (w != null && !found.contains(w)) found.add(w);
        }
        for (String sp : Json.strings(b, "spellings")) {
            WordData.Word w = wd.find(sp);
            if (w != null && !found.contains(w)) found.add(w);
        }
        String t = Json.str(wd.raw, "updated_time");
        JsonArray out = new JsonArray();
        for (WordData.Word w : found) {
            JsonArray speeches = new JsonArray();
            speeches.add(Json.o("id", WordData.sub("6501", w.vocId, 1), "accent", "UK", "url", audioUrl(w, false), "created_time", t, "updated_time", t));
            speeches.add(Json.o("id", WordData.sub("6501", w.vocId, 2), "accent", "US", "url", audioUrl(w, true), "created_time", t, "updated_time", t));
            out.add(Json.o("vocabulary", Json.o("id", w.id, "spelling", w.spelling, "created_time", t, "updated_time", t,
                            "phonetic_uk", w.uk, "phonetic_us", w.us),
                    "interpretation", needInterp ? Json.o("interpretation", w.meaning) : null,
                    "speeches", needSpeech ? (w.vocId > 0 ? speeches : new JsonArray()) : null));
        }
        return Json.o("vocabulary", out);
    }

    /** A word of the user's own books that the dictionary lacks (an imported one), with its imported meaning. */
    private WordData.Word ownWord(State.User u, String id) {
        for (JsonObject b : books(u)) {
            for (JsonObject ch : Json.objs(b, "chapters")) {
                for (JsonObject v : Json.objs(ch, "vocs")) {
                    if (!id.equals(Json.str(v, "id"))) continue;
                    WordData.Word w = new WordData.Word();
                    w.id = id;
                    w.spelling = Json.str(v, "spelling");
                    w.uk = Json.str(v, "phonetic_uk");
                    w.us = Json.str(v, "phonetic_us");
                    w.meaning = Json.str(v, "interpretation");
                    return w;
                }
            }
        }
        return null;
    }

    private Object query(StubServer.Req r) {
        List<String> ids = Json.strings(r.json(), "ids");
        if (ids.size() > 999) throw new StubServer.ApiError(400, "vocabulary_too_many_ids", "一次最多查询 999 个单词");
        JsonArray out = new JsonArray();
        for (String id : ids) {
            WordData.Word w = wd.byId.get(id);
            if (w == null) continue;
            JsonArray interps = new JsonArray();
            int k = 0;
            for (String[] p : w.parts) {
                k++;
                String iid = WordData.sub("6502", w.vocId, k);
                interps.add(Json.o("class", p[0], "id", iid, "interpretation", p[1], "interpretation_id", iid, "voc_id", w.id));
            }
            JsonArray prons = new JsonArray();
            prons.add(Json.o("id", WordData.sub("6501", w.vocId, 1), "accent", "UK", "url", audioUrl(w, false)));
            prons.add(Json.o("id", WordData.sub("6501", w.vocId, 2), "accent", "US", "url", audioUrl(w, true)));
            out.add(Json.o("id", w.id, "voc_id", w.vocId, "spelling", w.spelling, "phonetic_uk", w.uk, "phonetic_us", w.us,
                    "interpretations", interps, "pronunciations", prons));
        }
        return Json.o("vocabulary", out);
    }

    private Object audio(StubServer.Req r) {
        WordData.Word w = wd.byId.get(r.seg(1));
        if (w == null) throw new StubServer.ApiError(404, "file_not_found", "音频不存在");
        return new StubServer.Raw(200, "audio/wav", WordData.wav(w, r.seg(2).equals("us")));
    }

    /* ------------------------------------------------------------------ the user's own books */

    private List<JsonObject> books(State.User u) {
        return st.customBooks.computeIfAbsent(u.id, k -> new ArrayList<>());
    }

    private JsonObject ownBook(State.User u, String id) {
        for (JsonObject b : books(u)) if (id.equals(Json.str(b, "id"))) return b;
        throw new StubServer.ApiError(404, "custombook_not_found", "词书不存在");
    }

    private static JsonObject full(JsonObject b) {
        return b.deepCopy();
    }

    private static JsonObject info(JsonObject b) {
        JsonObject c = b.deepCopy();
        c.add("chapters", new JsonArray());
        return c;
    }

    private Object listCustomBooks(StubServer.Req r) {
        State.User u = r.user();
        String scope = r.q("scope");
        if (scope != null && !scope.equals("FULL") && !scope.equals("INFO")) {
            throw new StubServer.ApiError(400, "invalid_parameter", "scope 只能是 FULL 或 INFO");
        }
        JsonArray out = new JsonArray();
        for (JsonObject b : sorted(books(u))) out.add("INFO".equals(scope) ? info(b) : full(b));
        return Json.o("custom_books", out);
    }

    private static List<JsonObject> sorted(List<JsonObject> in) {
        List<JsonObject> out = new ArrayList<>(in);
        out.sort((a, b) -> Integer.compare(Json.i(a, "order", 0), Json.i(b, "order", 0)));
        return out;
    }

    /** A book as the app sends it, checked and normalised (ids given to chapters / words without one). */
    private JsonObject normalise(JsonObject in, String id) {
        String name = Json.str(in, "name");
        if (name == null || name.isBlank()) throw new StubServer.ApiError(400, "custombook_invalid_name", "词书名称不能为空");
        JsonArray chapters = new JsonArray();
        int order = 0;
        for (JsonObject ch : Json.objs(in, "chapters")) {
            order++;
            JsonArray vocs = new JsonArray();
            for (JsonObject v : Json.objs(ch, "vocs")) {
                String sp = Json.str(v, "spelling");
                if (sp == null || sp.isBlank()) continue;
                vocs.add(Json.o("id", Json.has(v, "id") ? Json.str(v, "id") : StubServer.newId(),
                        "interpretation", Json.str(v, "interpretation") == null ? "" : Json.str(v, "interpretation"),
                        "spelling", sp.trim(), "phonetic_uk", Json.str(v, "phonetic_uk"), "phonetic_uk_url", Json.str(v, "phonetic_uk_url"),
                        "phonetic_us", Json.str(v, "phonetic_us"), "phonetic_us_url", Json.str(v, "phonetic_us_url")));
            }
            if (vocs.size() > MAX_IMPORT_VOCS) throw new StubServer.ApiError(400, "custombook_max_vocs_exceeded", "单词数量超出上限");
            chapters.add(Json.o("id", Json.has(ch, "id") ? Json.str(ch, "id") : StubServer.newId(),
                    "name", Json.str(ch, "name") == null ? "" : Json.str(ch, "name"), "order", Json.i(ch, "order", order), "vocs", vocs));
        }
        return Json.o("name", name.trim(), "id", id, "order", Json.i(in, "order", 0),
                "source", Json.str(in, "source") == null ? "GLOSSARY_BOOK" : Json.str(in, "source"), "chapters", chapters);
    }

    private Object upsertCustomBooks(StubServer.Req r) {
        State.User u = r.user();
        List<JsonObject> mine = books(u);
        for (JsonObject in : Json.objs(r.json(), "custom_books")) {
            String id = Json.str(in, "id");
            if (id == null || id.isBlank()) id = StubServer.newId();
            JsonObject b = normalise(in, id);
            int at = -1;
            for (int i = 0; i < mine.size(); i++) if (id.equals(Json.str(mine.get(i), "id"))) at = i;
            if (at >= 0) mine.set(at, b);
            else mine.add(b);
        }
        JsonArray out = new JsonArray();
        for (JsonObject b : sorted(mine)) out.add(full(b));
        return Json.o("custom_books", out);
    }

    private Object updateCustomBook(StubServer.Req r) {
        State.User u = r.user();
        JsonObject b = ownBook(u, r.seg(1));
        JsonObject in = Json.obj(r.json(), "custom_book");
        if (in == null) throw new StubServer.ApiError(400, "invalid_parameter", "缺少 custom_book");
        String name = Json.str(in, "name");
        if (name != null) {
            if (name.isBlank()) throw new StubServer.ApiError(400, "custombook_invalid_name", "词书名称不能为空");
            b.addProperty("name", name.trim());
        }
        if (Json.has(in, "order")) b.addProperty("order", Json.i(in, "order", 0));
        if (Json.has(in, "source")) b.addProperty("source", Json.str(in, "source"));
        return Json.o("custom_book", full(b));
    }

    private Object deleteCustomBook(StubServer.Req r) {
        State.User u = r.user();
        JsonObject b = ownBook(u, r.seg(1));
        books(u).remove(b);
        return new JsonObject();
    }

    /* ------------------------------------------------------------------ import */

    private Object importBook(StubServer.Req r, String kind) {
        State.User u = r.user();
        StubServer.Part part = r.parts().get(kind);
        if (part == null || part.data.length == 0) throw new StubServer.ApiError(400, "invalid_parameter", "缺少文件");
        int imported = 0;
        for (JsonObject b : books(u)) {
            String src = Json.str(b, "source");
            if ("EXCEL".equals(src) || "TXT".equals(src)) imported++;
        }
        boolean equipped = Shop.owns(st, u.id, "炭炭云词库");
        if (!equipped && imported >= FREE_IMPORT_BOOKS) {
            throw new StubServer.ApiError(403, "custombook_word_not_purchased", "导入更多词书需要装备「炭炭云词库」");
        }
        if (equipped && imported >= EQUIPPED_IMPORT_BOOKS) {
            throw new StubServer.ApiError(400, "custombook_books_exceeded", "导入的词书已达上限 " + EQUIPPED_IMPORT_BOOKS + " 本");
        }
        List<String[]> rows = kind.equals("excel") ? excelRows(part) : txtRows(part.data);
        Map<String, String[]> words = new LinkedHashMap<>();
        int ignored = 0;
        boolean first = true;
        for (String[] row : rows) {
            String sp = row[0] == null ? "" : row[0].trim();
            String in = row.length > 1 && row[1] != null ? row[1].trim() : "";
            if (first) {
                first = false;
                if (sp.matches("(?i)单词|英文|word|words|spelling|english")) continue;
            }
            if (sp.isEmpty() && in.isEmpty()) continue;
            if (!sp.matches("[A-Za-z][A-Za-z '\\-.]*") || words.containsKey(sp.toLowerCase(Locale.ROOT))) {
                ignored++;
                continue;
            }
            words.put(sp.toLowerCase(Locale.ROOT), new String[]{sp, in});
        }
        if (words.size() > MAX_IMPORT_VOCS) throw new StubServer.ApiError(400, "custombook_max_vocs_exceeded", "单词数量超出上限（" + MAX_IMPORT_VOCS + "）");
        if (words.isEmpty()) throw new StubServer.ApiError(400, "custombook_not_enough_vocs", "文件中没有可导入的单词");
        JsonArray vocs = new JsonArray();
        for (String[] w : words.values()) {
            WordData.Word d = wd.find(w[0]);
            String interp = !w[1].isEmpty() ? w[1] : d != null ? d.meaning : "";
            vocs.add(Json.o("id", d != null ? d.id : StubServer.newId(), "interpretation", interp, "spelling", w[0],
                    "phonetic_uk", d == null ? null : d.uk, "phonetic_uk_url", d == null ? null : audioUrl(d, false),
                    "phonetic_us", d == null ? null : d.us, "phonetic_us_url", d == null ? null : audioUrl(d, true)));
        }
        String name = part.filename == null ? "导入的词书" : part.filename.replaceAll("^.*[/\\\\]", "").replaceAll("\\.[^.]*$", "");
        if (name.isBlank()) name = "导入的词书";
        int order = 0;
        for (JsonObject b : books(u)) order = Math.max(order, Json.i(b, "order", 0) + 1);
        JsonArray chapters = new JsonArray();
        chapters.add(Json.o("id", StubServer.newId(), "name", name, "order", 1, "vocs", vocs));
        JsonObject book = Json.o("name", name, "id", StubServer.newId(), "order", order,
                "source", kind.equals("excel") ? "EXCEL" : "TXT", "chapters", chapters);
        books(u).add(book);
        return Json.o("custom_book", full(book), "voc_count", vocs.size(), "ignore_voc_count", ignored);
    }

    private static List<String[]> txtRows(byte[] data) {
        String text;
        try {
            text = StandardCharsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
                    .decode(ByteBuffer.wrap(data)).toString();
        } catch (CharacterCodingException e) {
            text = new String(data, Charset.forName("GBK"));
        }
        if (text.startsWith("\uFEFF")) text = text.substring(1);
        List<String[]> rows = new ArrayList<>();
        for (String line : text.split("\\r?\\n|\\r")) {
            String l = line.trim();
            if (l.isEmpty()) continue;
            String[] f;
            if (l.contains("\t")) {
                f = l.split("\t");
                int used = 0;
                for (String x : f) if (!x.isBlank()) used++;
                if (used > 2) throw new StubServer.ApiError(400, "custombook_columns_exceeded", "每行只能有英文和释义两列");
            } else {
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("^([A-Za-z][A-Za-z '\\-.]*?)(?:\\s*[,，]\\s*|\\s+)(\\P{ASCII}.*|[a-z]+\\..*)$").matcher(l);
                f = m.matches() ? new String[]{m.group(1), m.group(2)} : new String[]{l, ""};
            }
            rows.add(f);
        }
        return rows;
    }

    /** Rows of the first sheet of an .xlsx (a zip of XML parts), columns A and B. */
    private static List<String[]> excelRows(StubServer.Part part) {
        Map<String, byte[]> entries = new LinkedHashMap<>();
        try (ZipInputStream zin = new ZipInputStream(new ByteArrayInputStream(part.data))) {
            ZipEntry e;
            while ((e = zin.getNextEntry()) != null) {
                if (!e.isDirectory() && e.getName().startsWith("xl/")) entries.put(e.getName(), zin.readAllBytes());
            }
        } catch (Exception e) {
            entries.clear();
        }
        String sheetName = entries.containsKey("xl/worksheets/sheet1.xml") ? "xl/worksheets/sheet1.xml" : null;
        if (sheetName == null) {
            for (String n : new java.util.TreeSet<>(entries.keySet())) {
                if (n.startsWith("xl/worksheets/") && n.endsWith(".xml")) {
                    sheetName = n;
                    break;
                }
            }
        }
        if (sheetName == null) throw new StubServer.ApiError(400, "custombook_failed_to_load_excel", "无法读取该 Excel 文件（只支持 .xlsx）");
        try {
            List<String> shared = new ArrayList<>();
            if (entries.containsKey("xl/sharedStrings.xml")) {
                Document d = xml(entries.get("xl/sharedStrings.xml"));
                NodeList sis = d.getElementsByTagNameNS("*", "si");
                for (int i = 0; i < sis.getLength(); i++) {
                    NodeList ts = ((Element) sis.item(i)).getElementsByTagNameNS("*", "t");
                    StringBuilder sb = new StringBuilder();
                    for (int j = 0; j < ts.getLength(); j++) {
                        // Phonetic runs (rPh) are not part of the cell text.
                        if (!"rPh".equals(ts.item(j).getParentNode().getLocalName())) sb.append(ts.item(j).getTextContent());
                    }
                    shared.add(sb.toString());
                }
            }
            Document sheet = xml(entries.get(sheetName));
            NodeList rowNodes = sheet.getElementsByTagNameNS("*", "row");
            List<String[]> rows = new ArrayList<>();
            for (int i = 0; i < rowNodes.getLength(); i++) {
                NodeList cells = ((Element) rowNodes.item(i)).getElementsByTagNameNS("*", "c");
                TreeMap<Integer, String> byCol = new TreeMap<>();
                int nextCol = 0;
                for (int j = 0; j < cells.getLength(); j++) {
                    Element c = (Element) cells.item(j);
                    String ref = c.getAttribute("r");
                    int col = ref.isEmpty() ? nextCol : colIndex(ref);
                    nextCol = col + 1;
                    String type = c.getAttribute("t");
                    String value;
                    if ("inlineStr".equals(type)) {
                        value = c.getTextContent();
                    } else {
                        NodeList v = c.getElementsByTagNameNS("*", "v");
                        value = v.getLength() == 0 ? "" : v.item(0).getTextContent();
                        if ("s".equals(type) && !value.isEmpty()) value = shared.get(Integer.parseInt(value.trim()));
                    }
                    if (value != null && !value.isBlank()) byCol.put(col, value.trim());
                }
                if (byCol.isEmpty()) continue;
                if (byCol.lastKey() > 1) throw new StubServer.ApiError(400, "custombook_columns_exceeded", "表格列数超出限制，请只保留英文和释义两列");
                rows.add(new String[]{byCol.getOrDefault(0, ""), byCol.getOrDefault(1, "")});
            }
            return rows;
        } catch (StubServer.ApiError e) {
            throw e;
        } catch (Exception e) {
            throw new StubServer.ApiError(400, "custombook_failed_to_load_excel", "无法读取该 Excel 文件");
        }
    }

    private static int colIndex(String ref) {
        int col = 0;
        for (char ch : ref.toCharArray()) {
            if (ch < 'A' || ch > 'Z') break;
            col = col * 26 + (ch - 'A' + 1);
        }
        return col - 1;
    }

    private static Document xml(byte[] data) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        f.setExpandEntityReferences(false);
        return f.newDocumentBuilder().parse(new ByteArrayInputStream(data));
    }

    /* ------------------------------------------------------------------ treasure-box PDFs */

    private Object pdfInfo(StubServer.Req r) {
        r.user();
        String id = r.seg(1);
        JsonObject book = presetBook(id);
        if (book == null) throw new StubServer.ApiError(404, "pdf_not_found", "资料不存在");
        return Json.o("full_name", Json.str(book, "display_name") + ".pdf", "file_url", s.baseUrl() + "/pdf-files/" + id + ".pdf");
    }

    private JsonObject presetBook(String id) {
        for (JsonElement be : wd.raw.getAsJsonArray("books")) {
            if (id.equals(Json.str(be.getAsJsonObject(), "id"))) return be.getAsJsonObject();
        }
        return null;
    }

    /** A one-page word-list PDF of a preset book (spellings; the built-in font has no CJK glyphs). */
    private byte[] pdf(String id) {
        if (presetBook(id) == null) throw new StubServer.ApiError(404, "file_not_found", "文件不存在");
        StringBuilder content = new StringBuilder("BT /F1 11 Tf 50 800 Td 14 TL (Word list) Tj T*\n");
        int n = 0;
        Set<String> seen = new HashSet<>();
        for (List<WordData.Word> ch : wd.bookChapters.get(id)) {
            for (WordData.Word w : ch) {
                if (!seen.add(w.id)) continue;
                n++;
                content.append("(").append(n).append(". ").append(w.spelling.replace("(", "").replace(")", "")).append(") Tj T*\n");
            }
        }
        content.append("ET");
        List<String> objs = List.of(
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objs.size(); i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objs.get(i)).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objs.size() + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) pdf.append(String.format("%010d 00000 n \n", off));
        pdf.append("trailer\n<< /Size ").append(objs.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        out.writeBytes(pdf.toString().getBytes(StandardCharsets.ISO_8859_1));
        return out.toByteArray();
    }
}
