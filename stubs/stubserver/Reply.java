// Part of the stand-in server for the app's API: the answer envelope
// {"code":..,"message":..,"data":..,"timestamp":..} and small JSON helpers.
package stubserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Reply {
    final int code;
    final String message;
    final Object data;

    Reply(int code, String message, Object data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    static Reply ok(Object data) {
        return new Reply(200, "success", data);
    }

    /** Success whose data is {"msg": text}, the text the app shows. */
    static Reply done(String msg) {
        return ok(obj("msg", msg));
    }

    /** A refused request: its own code and the reason in "message". */
    static Reply refuse(int code, String msg) {
        return new Reply(code, msg, obj("msg", msg));
    }

    static Reply refuse(String msg) {
        return refuse(422, msg);
    }

    static Reply needLogin() {
        return new Reply(401, "请先登录", null);
    }

    static Reply unknownPath(String path) {
        return new Reply(404, "接口不存在: " + path, null);
    }

    /** The envelope as a map, ready for Gson. */
    Map<String, Object> envelope() {
        Map<String, Object> m = obj("code", code, "message", message);
        if (data != null) {
            m.put("data", data);
        }
        m.put("timestamp", System.currentTimeMillis() / 1000);
        return m;
    }

    /** A JSON object from key, value, key, value ... (insertion order kept). */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** Page number page (from 1) of all, size entries each; empty past the end. */
    static <T> List<T> page(List<T> all, int page, int size) {
        int from = (page - 1) * size;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** An amount in cents as a yuan number with two decimals (e.g. 1250 -> 12.50). */
    static BigDecimal money(long cents) {
        return BigDecimal.valueOf(cents, 2);
    }
}
