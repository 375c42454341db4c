/*
 * Registers the login part's routes on a StubServer and serves them from the "login" data object,
 * which it also changes in place. Failure counts, pending captcha ids, captcha texts, passwords,
 * password state and a log of password changes are all kept in that JSON, and sign-in stores each
 * new token with its user name in s.tokens. Secured routes find the calling user through the token
 * header. Sign-in, captcha creation and password change are synchronized on the class, because
 * they edit this shared data.
 */
package com.mobile.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Base64;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Endpoints of the stand-in platform server that the app's login part calls (data: stubserver/login.json):
 * system info and version, device check, sign-in with captcha after repeated wrong passwords, current
 * login info (plugins, CMS list), auth list, menu tree, staff, password rule and password change, token
 * keep-alive, push config and data-bus (RabbitMQ) resources.
 * <p>
 * Sign-in is a plain stand-in: it accepts the users named in the data file. When the system info says
 * "encryption":"1" the app RSA-encrypts the password with its built-in public key, whose private key is
 * not to be had; the stand-in then only checks that the password is one RSA block (Base64 of 128 bytes)
 * and cannot tell a wrong password from a right one. With "encryption":"0" passwords come in plain text
 * and are checked (and changed) for real.
 */
final class LoginApi {
    /** Status codes of the platform's auth module. */
    static final String USER_NOT_EXIST = "API-AUTH-ERR-USER-NOT-EXIST";
    static final String ERROR_PASSWORD = "API-AUTH-ERR-ERROR-PASSWORD";
    static final String VALID_CODE = "API-AUTH-ERR-VALID-CODE";
    static final String TOKEN_EXPIRED = "API-AUTH-ERR-TOKEN-EXPIRED";
    static final String LOCKED_ACCOUNT = "API-AUTH-ERR-LOCKED-ACCOUNT";
    static final String PASSWORD_RULE = "API-AUTH-ERR-PASSWORD-RULE";

    private static final Random RANDOM = new Random();

    private LoginApi() {
    }

    static void register(StubServer s) {
        s.open("/pangu/appmanage/getSystemInfo", r -> StubServer.ok(login(s).getJSONObject("system")));

        s.open("/pangu/systemManager/querySystemInfoByPlatformFlg", r -> {
            String keyword = r.json().getString("keyword");
            JSONArray out = new JSONArray();
            for (Object o : login(s).getJSONArray("systemVersions")) {
                JSONObject v = (JSONObject) o;
                if (keyword == null || keyword.equals(v.getString("keyword"))) {
                    out.add(v);
                }
            }
            return StubServer.ok(out);
        });

        s.open("/pangu/appmanage/checkLoginDevice", r -> {
            JSONObject body = r.json();
            JSONObject user = user(s, body.getString("userName"));
            if (user == null) {
                return StubServer.fail(USER_NOT_EXIST, "用户不存在");
            }
            JSONArray devices = user.getJSONArray("devices");
            if (devices != null && !devices.isEmpty() && !devices.contains(body.getString("mac"))) {
                return StubServer.fail("API-AUTH-ERR-DEVICE", "设备未授权");
            }
            return StubServer.ok(true);
        });

        s.open("/pangu/auth/captcha", r -> StubServer.ok(newCaptcha(s)));

        s.open("/pangu/appmanage/login", r -> login(s, r.json()));

        s.secured("/pangu/appmanage/getCurrentLoginInfo", r -> {
            JSONObject content = new JSONObject(true);
            JSONObject user = tokenUser(s, r);
            JSONArray wanted = user.getJSONArray("plugins");
            JSONArray modules = new JSONArray();
            for (Object o : login(s).getJSONArray("modules")) {
                JSONObject m = (JSONObject) o;
                if (wanted == null || wanted.contains(m.getString("pluginId"))) {
                    modules.add(m);
                }
            }
            content.put("moudleList", modules);
            content.put("devlist", login(s).getJSONArray("devlist"));
            return StubServer.ok(content);
        });

        s.secured("/pangu/auth/authCtrl/getAuthList", r -> {
            JSONObject user = tokenUser(s, r);
            JSONObject content = new JSONObject(true);
            content.put("roles", user.getJSONArray("roles"));
            content.put("stringPermissions", user.getJSONArray("permissions"));
            return StubServer.ok(content);
        });

        s.secured("/pangu/menuManager/listInitMenuInfoByPlatformFlg", r -> {
            JSONArray allowed = tokenUser(s, r).getJSONArray("menus");
            return StubServer.ok(filterMenus(login(s).getJSONArray("menus"), allowed));
        });

        s.secured("/pangu/staffManager/getAllStaffInfo", r -> {
            JSONArray ids = r.json().getJSONArray("staffIdList");
            JSONArray out = new JSONArray();
            for (Object o : login(s).getJSONArray("users")) {
                JSONObject u = (JSONObject) o;
                if (ids != null && ids.contains(u.getString("id"))) {
                    JSONObject staff = new JSONObject(true);
                    staff.put("structureId", u.getString("structureId"));
                    out.add(staff);
                }
            }
            return StubServer.ok(out);
        });

        // The dictionary is one endpoint for every part: each part's data file may hold "dict": {tag: [values]}.
        s.secured("/pangu/setting/dictController/getDictValuesByTag", r -> {
            String tag = r.query.get("sTag");
            for (String part : new String[]{"login", "inspection", "site", "alarm", "set", "app", "video"}) {
                JSONObject dict = s.data(part).getJSONObject("dict");
                if (dict != null && tag != null && dict.containsKey(tag)) {
                    return StubServer.ok(dict.getJSONArray(tag));
                }
            }
            return StubServer.ok(new JSONArray());
        });

        s.secured("/pangu/auth/authCtrl/changePassword", r -> changePassword(s, r));

        // Not secured: an unknown token is answered with the auth module's own expiry code, which the app acts on.
        s.open("/pangu/auth/token/delaySurvival", r -> {
            String token = r.header("token");
            String name = token == null ? null : s.tokens.get(token);
            JSONObject user = name == null ? null : user(s, name);
            if (user == null || !user.getString("id").equals(r.json().getString("userId"))) {
                if (token != null) {
                    s.tokens.remove(token);
                }
                return StubServer.fail(TOKEN_EXPIRED, "token已过期");
            }
            JSONObject content = new JSONObject(true);
            content.put("token", token);
            return StubServer.ok(content);
        });

        s.secured("/pangu/appmanage/getJPushConfig", r -> {
            JSONObject config = login(s).getJSONObject("pushConfig").getJSONObject(r.json().getString("stag"));
            if (config == null) {
                return StubServer.fail("API-COMMON-ERR-NOT-FOUND", "无推送配置");
            }
            JSONObject content = new JSONObject(true);
            content.putAll(config);
            content.put("jpushAlias", tokenUser(s, r).getString("jpushAlias"));
            return StubServer.ok(content);
        });

        s.secured("/pangu/appmanage/queryDataBusResourceByType", r -> {
            JSONArray types = r.json().getJSONArray("types");
            JSONArray out = new JSONArray();
            for (Object o : login(s).getJSONArray("dataBus")) {
                JSONObject res = (JSONObject) o;
                if (types == null || types.contains(res.getString("type"))) {
                    out.add(res);
                }
            }
            return StubServer.ok(out);
        });
    }

    private static JSONObject login(StubServer s) {
        return s.data("login");
    }

    static JSONObject user(StubServer s, String userName) {
        if (userName == null) {
            return null;
        }
        for (Object o : login(s).getJSONArray("users")) {
            JSONObject u = (JSONObject) o;
            if (userName.equals(u.getString("userName"))) {
                return u;
            }
        }
        return null;
    }

    private static JSONObject tokenUser(StubServer s, StubServer.Request r) {
        return user(s, s.tokens.get(r.header("token")));
    }

    private static boolean encrypted(StubServer s) {
        return "1".equals(login(s).getJSONObject("system").getString("encryption"));
    }

    /** An encrypted password can't be read here: it must at least be one RSA block of the app's 1024-bit key. */
    private static boolean passwordMatches(StubServer s, JSONObject user, String password) {
        if (password == null) {
            return false;
        }
        if (encrypted(s)) {
            try {
                return Base64.getDecoder().decode(password).length == 128;
            } catch (IllegalArgumentException e) {
                return false;
            }
        }
        return password.equals(user.getString("password"));
    }

    private static synchronized JSONObject login(StubServer s, JSONObject body) {
        JSONObject data = login(s);
        JSONObject user = user(s, body.getString("userName"));
        if (user == null || !data.getJSONObject("system").getString("sysFlag").equals(body.getString("sysId"))) {
            return answer(USER_NOT_EXIST, "用户名或密码错误", new JSONObject());
        }
        if (user.getBooleanValue("locked")) {
            return answer(LOCKED_ACCOUNT, "账号已锁定", new JSONObject());
        }
        JSONObject captchas = data.getJSONObject("captchas");
        String pending = user.getString("captchaId");
        if (pending != null) {
            String given = body.getString("captcha");
            String expected = captchas.getString(pending);
            if (!pending.equals(body.getString("code")) || expected == null || !expected.equalsIgnoreCase(given)) {
                return answer(VALID_CODE, "验证码错误", withCaptcha(s, user));
            }
        }
        if (!passwordMatches(s, user, body.getString("password"))) {
            int failures = user.getIntValue("failures") + 1;
            user.put("failures", failures);
            JSONObject content = new JSONObject();
            if (failures >= data.getIntValue("captchaAfterFailures")) {
                content = withCaptcha(s, user);
            }
            return answer(ERROR_PASSWORD, "用户名或密码错误", content);
        }
        if (pending != null) {
            captchas.remove(pending);
            user.remove("captchaId");
        }
        user.put("failures", 0);

        String token = UUID.randomUUID().toString().replace("-", "");
        s.tokens.put(token, user.getString("userName"));
        JSONObject content = new JSONObject(true);
        content.put("id", user.getString("id"));
        content.put("platformId", user.getString("platformId"));
        content.put("userName", user.getString("userName"));
        content.put("token", token);
        content.put("jpushAlias", user.getString("jpushAlias"));
        content.put("level", user.getIntValue("level"));
        String state = user.getString("passwordState");
        if (state != null && !state.isEmpty()) {
            return answer("API-AUTH-ERR-" + state, state.endsWith("UNFORCED") ? "建议修改密码" : "请修改密码", content);
        }
        return StubServer.ok(content);
    }

    private static JSONObject answer(String code, String message, JSONObject content) {
        JSONObject o = StubServer.fail(code, message);
        o.put("content", content);
        return o;
    }

    private static JSONObject withCaptcha(StubServer s, JSONObject user) {
        String old = user.getString("captchaId");
        if (old != null) {
            login(s).getJSONObject("captchas").remove(old);
        }
        JSONObject captcha = newCaptcha(s);
        user.put("captchaId", captcha.getString("code"));
        return captcha;
    }

    /** A new captcha: its id under "code" and a PNG of its digits (Base64) under "img"; the text is kept under "captchas". */
    private static synchronized JSONObject newCaptcha(StubServer s) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            text.append(RANDOM.nextInt(10));
        }
        String id = UUID.randomUUID().toString();
        login(s).getJSONObject("captchas").put(id, text.toString());
        JSONObject content = new JSONObject(true);
        content.put("code", id);
        content.put("img", digitsPng(text.toString()));
        return content;
    }

    private static final String[] FONT = {
            "111101101101111", "010110010010111", "111001111100111", "111001111001111", "101101111001001",
            "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111"};

    /** The digits drawn from a 3x5 bitmap font, 4 pixels a dot, dark on light. */
    private static String digitsPng(String digits) {
        int scale = 4;
        BufferedImage img = new BufferedImage((digits.length() * 4 + 1) * scale, 7 * scale, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < img.getWidth(); x++) {
            for (int y = 0; y < img.getHeight(); y++) {
                img.setRGB(x, y, 0xEEEEEE);
            }
        }
        for (int d = 0; d < digits.length(); d++) {
            String glyph = FONT[digits.charAt(d) - '0'];
            for (int i = 0; i < glyph.length(); i++) {
                if (glyph.charAt(i) == '1') {
                    int x0 = (1 + d * 4 + i % 3) * scale;
                    int y0 = (1 + i / 3) * scale;
                    for (int x = x0; x < x0 + scale; x++) {
                        for (int y = y0; y < y0 + scale; y++) {
                            img.setRGB(x, y, 0x203040);
                        }
                    }
                }
            }
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return Base64.getEncoder().encodeToString(out.toByteArray());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The nodes the user may see: an allowed node with all its children, or a node with allowed children. */
    private static JSONArray filterMenus(JSONArray menus, JSONArray allowed) {
        JSONArray out = new JSONArray();
        if (menus == null) {
            return out;
        }
        for (Object o : menus) {
            JSONObject menu = (JSONObject) o;
            if (allowed == null || allowed.contains(menu.getString("menuId"))) {
                out.add(menu);
                continue;
            }
            JSONArray children = filterMenus(menu.getJSONArray("children"), allowed);
            if (!children.isEmpty()) {
                JSONObject copy = new JSONObject(true);
                copy.putAll(menu);
                copy.put("children", children);
                out.add(copy);
            }
        }
        return out;
    }

    private static synchronized JSONObject changePassword(StubServer s, StubServer.Request r) {
        JSONObject body = r.json();
        JSONObject user = tokenUser(s, r);
        if (user == null || !user.getString("userName").equals(body.getString("userName"))) {
            return StubServer.fail(USER_NOT_EXIST, "用户不存在");
        }
        String newPassword = body.getString("newPassword");
        boolean encrypted = encrypted(s);
        if (!passwordMatches(s, user, body.getString("password"))) {
            return StubServer.fail(ERROR_PASSWORD, "原密码错误");
        }
        if (!encrypted) {
            String rule = login(s).getJSONObject("dict").getJSONArray("PASSWORD_RULE").getJSONObject(0).getString("value");
            if (newPassword == null || !Pattern.compile(rule).matcher(newPassword).matches()) {
                return StubServer.fail(PASSWORD_RULE, "新密码不符合密码规则");
            }
            user.put("password", newPassword);
        } else if (!passwordMatches(s, user, newPassword)) {
            return StubServer.fail(PASSWORD_RULE, "新密码格式错误");
        }
        user.remove("passwordState");
        JSONObject change = new JSONObject(true);
        change.put("userName", user.getString("userName"));
        change.put("sysId", body.getString("sysId"));
        change.put("encrypted", encrypted);
        change.put("time", System.currentTimeMillis());
        login(s).getJSONArray("passwordChanges").add(change);
        return StubServer.ok("success");
    }
}
