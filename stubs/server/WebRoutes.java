/* Stand-in server: the endpoints of web pages and the forum (see StubServer). */
package server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class WebRoutes {
    private WebRoutes() {
    }

    /** The forum: columns, and topics newest first, each naming its column. */
    static final List<Map<String, Object>> COLUMNS = new ArrayList<>();
    static final List<Map<String, Object>> TOPICS = new ArrayList<>();

    static void add(StubServer s) {
        COLUMNS.clear();
        TOPICS.clear();
        column(1, "种植技术", "田间管理与病虫害防治");
        column(2, "养殖交流", "畜禽水产养殖经验");
        column(3, "市场行情", "农产品价格与供求");
        for (int i = 1; i <= 7; i++) {
            Map<String, Object> column = COLUMNS.get(i % COLUMNS.size());
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("id", (long) (100 - i));
            t.put("title", "话题" + (100 - i));
            t.put("columnId", column.get("id"));
            t.put("columnName", column.get("name"));
            t.put("authorNickname", "农友" + i);
            t.put("authorHeadImage", "http://cdn.shop.example/avatar/" + i + ".png");
            t.put("releaseDate", String.format("2024-05-%02d 08:00:00", 28 - i));
            t.put("finished", i % 2 == 0);
            t.put("elited", i == 1);
            TOPICS.add(t);
        }
        s.api("topic/topic_columns.jhtml", r -> StubServer.ok(COLUMNS));
        s.api("topic/index.jhtml", r -> StubServer.page(TOPICS, r.lng("pageNumber"), r.lng("pageSize")));
        // The H5 app's shell; the page named after '#' is drawn by its script, which asks the bridge for the token.
        s.on("/wap/app/", WebRoutes::h5App);
        s.on("/wap/app/index.html", WebRoutes::h5App);
        // The account's log pages opened in the web page, for the user of the token cookie.
        s.on("/member/activities_point_log/activitiesPointLogView.jhtml", r -> logPage(s, r, "我的云币", true));
        s.on("/member/point_log/pointView.jhtml", r -> logPage(s, r, "积分记录", false));
    }

    static void column(long id, String name, String description) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("id", id);
        c.put("name", name);
        c.put("description", description);
        c.put("image", "http://cdn.shop.example/topic/" + id + ".png");
        COLUMNS.add(c);
    }

    static Object h5App(StubServer.Req r) {
        return html("<!DOCTYPE html><html><head><meta charset='utf-8'><title>H5</title></head><body><div id='app'></div>"
                + "<script>var page=location.hash.replace('#/pages/','');"
                + "var token=window.yngs?yngs.getToken():'';"
                + "document.getElementById('app').textContent=page+(token?'':' (未登录)');</script></body></html>");
    }

    static Object logPage(StubServer s, StubServer.Req r, String title, boolean coins) {
        Store.User u = s.need(r);
        long amount = coins ? u.cloudMoney : u.rewardPoints;
        return html("<!DOCTYPE html><html><head><meta charset='utf-8'><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + amount + "</p></body></html>");
    }

    static StubServer.Raw html(String text) {
        return new StubServer.Raw(200, "text/html; charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
    }
}
