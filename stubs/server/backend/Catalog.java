package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The read-only part of the stand-in: companies, goods, types, indices, offers, news and web pages,
 * all from data.json. Daily index series are computed from the seeds in data.json, with dates
 * counted back from today.
 */
class Catalog {

    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("uuuuMMdd").withResolverStyle(ResolverStyle.STRICT);
    static final DateTimeFormatter ISO_DAY = DateTimeFormatter.ofPattern("uuuu-MM-dd");

    private final JsonObject data;

    Catalog(JsonObject data) {
        this.data = data;
    }

    JsonObject versionInfo() {
        return data.getAsJsonObject("version").deepCopy();
    }

    // ---------------------------------------------------------------- home and indices

    JsonObject homeIndex() {
        JsonObject out = new JsonObject();
        out.addProperty("programaId", str(data, "homeProgramaId"));
        JsonArray enterprises = new JsonArray();
        for (JsonObject c : companies()) {
            JsonObject e = c.deepCopy();
            e.remove("factorys");
            e.remove("brands");
            enterprises.add(e);
        }
        out.add("allEnterprises", enterprises);
        out.add("banners", data.getAsJsonArray("banners").deepCopy());
        out.add("saleIndex", latestIndex("sale"));
        out.add("quotaIndex", latestIndex("quota"));
        return out;
    }

    /** The index of today with its change against yesterday: {indexDay, indexVal, increaseVal, rangeVal}. */
    private JsonObject latestIndex(String series) {
        LocalDate today = LocalDate.now();
        BigDecimal now = indexValue(series, today);
        BigDecimal before = indexValue(series, today.minusDays(1));
        BigDecimal increase = now.subtract(before);
        BigDecimal range = increase.multiply(BigDecimal.valueOf(100)).divide(before, 2, RoundingMode.HALF_UP);
        JsonObject out = new JsonObject();
        out.addProperty("indexDay", today.format(DAY));
        out.addProperty("indexVal", now.toPlainString());
        out.addProperty("increaseVal", increase.toPlainString());
        out.addProperty("rangeVal", range.toPlainString());
        return out;
    }

    /** First day of the daily series: two years and a month before today. */
    static LocalDate seriesStart() {
        return LocalDate.now().minusYears(2).minusMonths(1);
    }

    /**
     * The value of an index on a day: a slow wave, a faster wave and a little noise, all fixed by
     * the seeds, so a day keeps its value from one run to the next.
     */
    BigDecimal indexValue(String series, LocalDate day) {
        JsonObject s = data.getAsJsonObject("indexSeeds").getAsJsonObject(series);
        long n = day.toEpochDay();
        double v = num(s, "base")
                + num(s, "amp") * Math.sin(2 * Math.PI * n / num(s, "period"))
                + num(s, "amp2") * Math.sin(2 * Math.PI * n / num(s, "period2"))
                + num(s, "noise") * (noise((long) num(s, "seed"), n) * 2 - 1);
        return BigDecimal.valueOf(v).setScale((int) num(s, "decimals"), RoundingMode.HALF_UP);
    }

    /** A number in [0, 1) fixed by seed and day (splitmix64). */
    private static double noise(long seed, long day) {
        long z = seed * 0x9E3779B97F4A7C15L + day;
        z = (z ^ (z >>> 30)) * 0xBF58476D1CE4E5B9L;
        z = (z ^ (z >>> 27)) * 0x94D049BB133111EBL;
        z = z ^ (z >>> 31);
        return (z >>> 11) / (double) (1L << 53);
    }

    /** INDEX_CHART (series "sale", key saleCompreIndex) and QUOTATION_CHART ("quota", quotationCompreIndex). */
    JsonObject chart(String series, String key, Map<String, String> p) {
        LocalDate today = LocalDate.now();
        LocalDate begin = day(p.get("beginTime"), seriesStart());
        LocalDate end = day(p.get("endTime"), today);
        if (begin.isBefore(seriesStart())) begin = seriesStart();
        if (end.isAfter(today)) end = today;
        JsonArray points = new JsonArray();
        String type = series.equals("sale") ? "1" : "2";
        for (LocalDate d = begin; !d.isAfter(end); d = d.plusDays(1)) {
            JsonObject point = new JsonObject();
            point.addProperty("indexId", type + d.format(DAY));
            point.addProperty("indexType", type);
            point.addProperty("indexStatus", "1");
            point.addProperty("indexDate", d.format(ISO_DAY) + " 00:00:00");
            point.add("indexValue", new JsonPrimitive(indexValue(series, d)));
            points.add(point);
        }
        JsonObject out = new JsonObject();
        out.add(key, points);
        return out;
    }

    private static LocalDate day(String text, LocalDate whenEmpty) {
        if (text == null || text.trim().isEmpty()) return whenEmpty;
        try {
            return LocalDate.parse(text.trim(), DAY);
        } catch (DateTimeParseException e) {
            throw new StandInServer.ApiException("日期格式错误，应为yyyyMMdd");
        }
    }

    // ---------------------------------------------------------------- offers and companies

    JsonObject offerList(Map<String, String> p) {
        String productId = StandInServer.required(p, "productId");
        JsonArray rows = new JsonArray();
        int i = 0;
        for (JsonElement e : data.getAsJsonArray("offers")) {
            JsonObject o = e.getAsJsonObject();
            i++;
            if (!productId.equals(str(o, "productId"))) continue;
            JsonObject row = o.deepCopy();
            JsonObject company = company(str(o, "enterpriseId"));
            if (company != null) row.addProperty("enterpriseName", str(company, "enterpriseName"));
            row.addProperty("dataId", String.valueOf(i));
            row.addProperty("cotsDate", LocalDate.now().format(ISO_DAY));
            row.addProperty("createTime", LocalDate.now().format(ISO_DAY) + " 09:00:00");
            rows.add(row);
        }
        JsonObject out = new JsonObject();
        out.addProperty("dataDate", LocalDate.now().format(ISO_DAY));
        out.add("dataList", rows);
        return out;
    }

    JsonObject companyInfo(Map<String, String> p) {
        JsonObject c = company(StandInServer.required(p, "enterpriseId"));
        if (c == null) throw new StandInServer.ApiException("企业不存在");
        JsonObject out = c.deepCopy();
        out.remove("factorys");
        out.remove("brands");
        return out;
    }

    List<JsonObject> companies() {
        List<JsonObject> list = objects(data.getAsJsonArray("companies"));
        list.sort(Comparator.comparingInt(c -> Integer.parseInt(str(c, "sortNum"))));
        return list;
    }

    JsonObject company(String enterpriseId) {
        for (JsonObject c : objects(data.getAsJsonArray("companies"))) {
            if (str(c, "enterpriseId").equals(enterpriseId)) return c;
        }
        return null;
    }

    // ---------------------------------------------------------------- news

    /**
     * News of a channel (programaId) and/or a company (enterpriseId), newest first, paged.
     * pageNo counts from 0: HomeFragment, CompanyDetailActivity and MessgeItemFragment all start
     * at pageNo 0, replace the list when pageNo is 0 and then ask for 1, 2, ... for the following
     * pages (MessgeItemFragment: "with pageNo 2, items 20 to 29"). So page n holds items
     * n*pageSize .. n*pageSize+pageSize-1; no pageNo means page 0; past the end is an empty list.
     */
    JsonArray newsList(Map<String, String> p) {
        String programaId = StandInServer.blankToNull(p.get("programaId"));
        String enterpriseId = StandInServer.blankToNull(p.get("enterpriseId"));
        if (programaId == null && enterpriseId == null) {
            throw new StandInServer.ApiException("缺少参数programaId或enterpriseId");
        }
        int pageNo = Math.max(0, StandInServer.intParam(p, "pageNo", 0));
        int pageSize = StandInServer.intParam(p, "pageSize", 10);
        if (pageSize < 1 || pageSize > 100) throw new StandInServer.ApiException("pageSize超出范围");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject n : news()) {
            if (programaId != null && !programaId.equals(str(n, "programaId"))) continue;
            if (enterpriseId != null && !enterpriseId.equals(str(n, "enterpriseId"))) continue;
            found.add(n);
        }
        found.sort(Comparator.comparing((JsonObject n) -> str(n, "publishTime")).reversed());
        JsonArray out = new JsonArray();
        for (int i = pageNo * pageSize; i < found.size() && i < (pageNo + 1) * pageSize; i++) {
            out.add(found.get(i));
        }
        return out;
    }

    /**
     * All news in the fields of MessgeListBean.DataBean. The n-th item of a channel in data.json
     * is n days old; each channel publishes at its own hour.
     */
    List<JsonObject> news() {
        List<JsonObject> list = new ArrayList<>();
        Map<String, Integer> perChannel = new HashMap<>();
        for (JsonObject n : objects(data.getAsJsonArray("news"))) {
            String channel = str(n, "programaId");
            int i = perChannel.merge(channel, 1, Integer::sum) - 1;
            int hour = 8 + 3 * channelIndex(channel);
            JsonObject o = new JsonObject();
            String id = str(n, "newsId");
            o.addProperty("newsId", id);
            o.addProperty("programaId", str(n, "programaId"));
            o.addProperty("programaName", channelName(str(n, "programaId")));
            o.addProperty("enterpriseId", str(n, "enterpriseId"));
            o.addProperty("newsTitle", str(n, "title"));
            o.addProperty("newsSummary", str(n, "summary"));
            o.addProperty("newsDetail", str(n, "text"));
            o.addProperty("newsSource", "泛糖资讯");
            o.addProperty("newsAuthor", "泛糖编辑部");
            o.addProperty("mainPicFsid", "img/news/" + id + ".jpg");
            o.addProperty("mainPicURI", "img/news/" + id + ".jpg");
            o.addProperty("newsStatus", 1);
            o.addProperty("topFlag", 0);
            o.addProperty("newsOrder", i);
            o.addProperty("publishTime", LocalDate.now().minusDays(i).format(ISO_DAY) + String.format(" %02d:30:00", hour));
            list.add(o);
        }
        return list;
    }

    private String channelName(String programaId) {
        int i = channelIndex(programaId);
        return i < 0 ? "" : str(data.getAsJsonArray("channels").get(i).getAsJsonObject(), "programaName");
    }

    private int channelIndex(String programaId) {
        List<JsonObject> channels = objects(data.getAsJsonArray("channels"));
        for (int i = 0; i < channels.size(); i++) {
            if (str(channels.get(i), "programaId").equals(programaId)) return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- shop

    /**
     * Goods filtered by productId, eId, factoryId, brandId and the price range (on
     * latestQuotePrice, both ends included), sorted by price when priceSort is DESC or ASC, paged
     * with pageNo counting from 1 (ShopFragment and ShopSearchActivity start at 1; no pageNo, as
     * CompanyDetailActivity sends, is page 1).
     */
    JsonObject goodsList(Map<String, String> p) {
        String productId = StandInServer.blankToNull(p.get("productId"));
        String eId = StandInServer.blankToNull(p.get("eId"));
        String factoryId = StandInServer.blankToNull(p.get("factoryId"));
        String brandId = StandInServer.blankToNull(p.get("brandId"));
        BigDecimal priceBegin = price(p.get("priceBegin"));
        BigDecimal priceEnd = price(p.get("priceEnd"));
        String sort = StandInServer.blankToNull(p.get("priceSort"));
        if (sort != null && !sort.equalsIgnoreCase("ASC") && !sort.equalsIgnoreCase("DESC")) {
            throw new StandInServer.ApiException("priceSort只能是ASC或DESC");
        }
        int pageNo = Math.max(1, StandInServer.intParam(p, "pageNo", 1));
        int pageSize = StandInServer.intParam(p, "pageSize", 10);
        if (pageSize < 1 || pageSize > 100) throw new StandInServer.ApiException("pageSize超出范围");

        List<JsonObject> found = new ArrayList<>();
        for (JsonObject g : objects(data.getAsJsonArray("goods"))) {
            BigDecimal price = new BigDecimal(str(g, "latestQuotePrice"));
            if (productId != null && !productId.equals(str(g, "productId"))) continue;
            if (eId != null && !eId.equals(str(g, "enterpriseId"))) continue;
            if (factoryId != null && !factoryId.equals(str(g, "factoryId"))) continue;
            if (brandId != null && !brandId.equals(str(g, "brandId"))) continue;
            if (priceBegin != null && price.compareTo(priceBegin) < 0) continue;
            if (priceEnd != null && price.compareTo(priceEnd) > 0) continue;
            found.add(g);
        }
        if (sort != null) {
            Comparator<JsonObject> byPrice = Comparator.comparing(g -> new BigDecimal(str(g, "latestQuotePrice")));
            found.sort(sort.equalsIgnoreCase("DESC") ? byPrice.reversed() : byPrice);
        }
        JsonArray list = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < found.size() && i < pageNo * pageSize; i++) {
            list.add(goodsItem(found.get(i)));
        }
        JsonObject out = new JsonObject();
        out.add("goodslist", list);
        return out;
    }

    private static BigDecimal price(String text) {
        if (text == null || text.trim().isEmpty()) return null;
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            throw new StandInServer.ApiException("价格格式错误");
        }
    }

    /** {goods:{...GoodsBean fields and ids}, picList:[{picURI}]} */
    private JsonObject goodsItem(JsonObject g) {
        JsonObject company = company(str(g, "enterpriseId"));
        JsonObject goods = new JsonObject();
        for (String key : new String[]{"goodsId", "name", "productId", "enterpriseId", "factoryId", "brandId",
                "processName", "levelName", "basePrice", "latestQuotePrice", "goodsDescribe"}) {
            goods.addProperty(key, str(g, key));
        }
        goods.addProperty("productName", named(data.getAsJsonArray("goodsTypes"), "id", str(g, "productId"), "name"));
        goods.addProperty("enterpriseName", str(company, "enterpriseName"));
        goods.addProperty("enterpriseNameAbbr", str(company, "enterpriseNameAbbr"));
        goods.addProperty("factoryName", named(company.getAsJsonArray("factorys"), "factoryId", str(g, "factoryId"), "factoryName"));
        goods.addProperty("brandName", named(company.getAsJsonArray("brands"), "brandId", str(g, "brandId"), "brandName"));
        goods.addProperty("contactPerson", str(company, "contacts"));
        goods.addProperty("contactPhone", str(company, "mobile"));
        goods.addProperty("seasonName", str(data, "seasonName"));
        JsonObject warehouse = data.getAsJsonObject("warehouses").getAsJsonObject(str(g, "warehouse"));
        goods.addProperty("warehouseName", str(warehouse, "warehouseName"));
        goods.addProperty("warehouseAddr", str(warehouse, "warehouseAddr"));
        JsonArray pics = new JsonArray();
        for (int i = 1; i <= g.get("pics").getAsInt(); i++) {
            JsonObject pic = new JsonObject();
            pic.addProperty("picURI", "img/goods/" + str(g, "goodsId") + "-" + i + ".jpg");
            pics.add(pic);
        }
        JsonObject item = new JsonObject();
        item.add("goods", goods);
        item.add("picList", pics);
        return item;
    }

    JsonArray goodsTypes() {
        return data.getAsJsonArray("goodsTypes").deepCopy();
    }

    /** [{enterpriseId, enterpriseName, factorys:[{factoryId, factoryName}], brands:[{brandId, brandName}]}] */
    JsonArray goodsCompanies() {
        JsonArray out = new JsonArray();
        for (JsonObject c : companies()) {
            JsonObject o = new JsonObject();
            o.addProperty("enterpriseId", str(c, "enterpriseId"));
            o.addProperty("enterpriseName", str(c, "enterpriseName"));
            o.add("factorys", c.getAsJsonArray("factorys").deepCopy());
            o.add("brands", c.getAsJsonArray("brands").deepCopy());
            out.add(o);
        }
        return out;
    }

    // ---------------------------------------------------------------- web pages

    /** The HTML of page/<name> (news, company, logo1, logo2, tab2..tab6), or null when there is none. */
    String page(String name, Map<String, String> p) {
        if (name.equals("news")) {
            for (JsonObject n : news()) {
                if (str(n, "newsId").equals(p.get("newsId"))) {
                    return html(str(n, "newsTitle"),
                            "<p class=\"time\">" + esc(str(n, "publishTime")) + " " + esc(str(n, "newsSource")) + "</p>"
                                    + "<p class=\"summary\">" + esc(str(n, "newsSummary")) + "</p>"
                                    + "<p>" + esc(str(n, "newsDetail")) + "</p>");
                }
            }
            return null;
        }
        if (name.equals("company")) {
            JsonObject c = company(p.get("enterpriseId"));
            if (c == null) return null;
            return html(str(c, "enterpriseName"),
                    "<p>" + esc(str(c, "introduction")) + "</p>"
                            + "<p>公司地址：" + esc(str(c, "address")) + "</p>"
                            + "<p>联系电话：" + esc(str(c, "telephone")) + "</p>");
        }
        JsonObject page = data.getAsJsonObject("pages").getAsJsonObject(name);
        if (page == null) return null;
        StringBuilder body = new StringBuilder();
        for (JsonElement para : page.getAsJsonArray("paragraphs")) {
            body.append("<p>").append(esc(para.getAsString())).append("</p>");
        }
        if (name.equals("tab2")) {
            body.append("<table><tr><th>日期</th><th>广西糖发指数</th><th>南宁报价</th></tr>");
            for (int i = 0; i < 7; i++) {
                LocalDate d = LocalDate.now().minusDays(i);
                body.append("<tr><td>").append(d.format(ISO_DAY)).append("</td><td>")
                        .append(indexValue("sale", d).toPlainString()).append("</td><td>")
                        .append(indexValue("quota", d).toPlainString()).append("</td></tr>");
            }
            body.append("</table>");
        }
        if (name.equals("tab5")) {
            body.append("<ul>");
            for (JsonObject c : companies()) {
                body.append("<li><a href=\"company?enterpriseId=").append(esc(str(c, "enterpriseId"))).append("\">")
                        .append(esc(str(c, "enterpriseName"))).append("</a>：").append(esc(str(c, "slogan"))).append("</li>");
            }
            body.append("</ul>");
        }
        return html(str(page, "title"), body.toString());
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<title>" + esc(title) + "</title></head>\n<body><h1>" + esc(title) + "</h1>\n" + body + "\n</body></html>\n";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---------------------------------------------------------------- JSON helpers

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static double num(JsonObject o, String key) {
        return o.get(key).getAsDouble();
    }

    static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array) list.add(e.getAsJsonObject());
        return list;
    }

    private static String named(JsonArray array, String idKey, String id, String nameKey) {
        for (JsonObject o : objects(array)) {
            if (str(o, idKey).equals(id)) return str(o, nameKey);
        }
        return "";
    }
}
