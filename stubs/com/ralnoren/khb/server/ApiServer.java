/*
 * Stand-in for the app's REST server: the backend that com.ralnoren.khb.api.ApiService talks to at
 * R.string.main_url (http://127.0.0.1:8089). A small HTTP server on loopback (the JDK's
 * com.sun.net.httpserver, replies in JSON with Gson) that does the work in memory: accounts keyed by
 * phone number with passwords and tokens, the SMS codes it "sends" (readable here, so a run can type
 * them), profiles and companies, avatars (stored and served back), courses, live rooms, contacts,
 * company members, H.323 devices, discussion groups, the search lists, the conference-server list
 * (pointing the agent at 127.0.0.1) and the discover pictures.
 * Every reply has "success" and "status"; failures carry the codes that ToastUtils.showErrorStatus
 * maps. Start it on its own with main(); tests start it through ApiTestSupport.
 */
package com.ralnoren.khb.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class ApiServer {

    public static final int PORT = 8089;
    /** The conference server that the server list names (the agent's stand-in answers in-process). */
    public static final String CONF_SERVER = "127.0.0.1";
    public static final String CONF_PORT = "8090";

    private static final String[] CONF_FIELDS = {"name", "start_time", "stop_time", "normal_password",
            "main_password", "host_video", "member_video", "before_host", "user_only", "public_conf",
            "live_conf", "banner_content", "banner_color", "banner_size", "banner_background", "detail"};
    private static final String[] LIVE_FIELDS = {"name", "start_time", "stop_time", "normal_password",
            "main_password", "host_video", "member_video", "before_host", "user_only", "open_live",
            "banner_content", "banner_color", "banner_size", "banner_background", "detail", "max_member"};

    /** One account. Tests may read it through account(mobile). */
    public static class Account {
        public String uid, mobile, password, nickname, email = "", face = "", sex = "";
        public String selfConf, confName, normalPassword = "";
        public String audioAutoLink = "1", autoSilence = "0", autoCameraOn = "1", showConfDuration = "1",
                beautyCamera = "0";
        public String premium = "1", role, department = "default", position = "", member = "";
        public int isOwner;
        public Company company;
        public final Set<String> contacts = new LinkedHashSet<>();
        public final List<Map<String, Object>> devices = new ArrayList<>();
    }

    public static class Company {
        public String name = "";
        public final List<Account> members = new ArrayList<>();
    }

    public static class Group {
        public long gid;
        public String name, manager;
        public int kind;
        public Company company;
        public final List<String> members = new ArrayList<>();
    }

    static class ApiError extends RuntimeException {
        final String status;

        ApiError(String status) {
            super(status);
            this.status = status;
        }
    }

    private final HttpServer server;
    private final String baseUrl;
    private final Gson gson = new Gson();
    private final Random random = new Random();

    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Account> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> validations = new HashMap<>();
    private final Map<String, Map<String, Object>> confs = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> lives = new LinkedHashMap<>();
    private final Map<Long, Group> groups = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<Map<String, String>> banners = new ArrayList<>();
    private final List<Map<String, String>> grid = new ArrayList<>();
    private String lastSmsCode;
    private long nextId;

    public ApiServer(int port) throws IOException {
        baseUrl = "http://127.0.0.1:" + port;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-server");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", this::handle);
        reset();
    }

    public static void main(String[] args) throws IOException {
        ApiServer apiServer = new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
        apiServer.start();
        System.out.println("API stand-in listening on " + apiServer.baseUrl);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** Back to a fresh server: no accounts, only the seeded server list and discover pictures. */
    public synchronized void reset() {
        accounts.clear();
        tokens.clear();
        smsCodes.clear();
        validations.clear();
        confs.clear();
        lives.clear();
        groups.clear();
        files.clear();
        banners.clear();
        grid.clear();
        lastSmsCode = null;
        nextId = 1;
        int[] colors = {0x2D8CFF, 0xFF8A3D, 0x3DBF7A, 0x9B59B6};
        for (int i = 1; i <= 3; i++) {
            banners.add(picture("精选课程 " + i, "banner_" + i, colors[i - 1], 720, 300));
        }
        for (int i = 1; i <= 4; i++) {
            grid.add(picture("发现 " + i, "grid_" + i, colors[4 - i], 320, 240));
        }
    }

    // -------------------- for tests --------------------

    /** The last code sent to this number, or null. */
    public synchronized String getSmsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    public synchronized String getLastSmsCode() {
        return lastSmsCode;
    }

    /** Registers a company owner, as the three register screens do. */
    public synchronized Account addAccount(String mobile, String password, String nickname) {
        Account account = newAccount(mobile, password, new Company());
        account.nickname = nickname;
        account.confName = nickname + "的教室";
        return account;
    }

    /** A fresh login token for this account. */
    public synchronized String newToken(String mobile) {
        String token = randomToken();
        tokens.put(token, accounts.get(mobile));
        return token;
    }

    public synchronized Account account(String mobile) {
        return accounts.get(mobile);
    }

    public synchronized List<Map<String, Object>> confsOf(String mobile) {
        return ownedBy(confs, accounts.get(mobile));
    }

    public synchronized List<Map<String, Object>> livesOf(String mobile) {
        return ownedBy(lives, accounts.get(mobile));
    }

    public synchronized List<Group> groups() {
        return new ArrayList<>(groups.values());
    }

    // -------------------- HTTP --------------------

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/api/")) {
                Map<String, String> p = params(exchange);
                Object reply;
                synchronized (this) {
                    try {
                        reply = api(path.substring(5), p);
                    } catch (ApiError e) {
                        Map<String, Object> error = new LinkedHashMap<>();
                        error.put("success", false);
                        error.put("status", e.status);
                        reply = error;
                    }
                }
                if (reply == null) {
                    send(exchange, 404, "text/plain", "no such call".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            byte[] file;
            synchronized (this) {
                file = files.get(path);
            }
            if (file == null) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                String type = path.endsWith(".html") ? "text/html; charset=utf-8"
                        : path.endsWith(".png") ? "image/png" : "image/jpeg";
                send(exchange, 200, type, file);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Query and form fields together. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> p = new HashMap<>();
        decode(exchange.getRequestURI().getRawQuery(), p);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
        }
        decode(new String(body.toByteArray(), StandardCharsets.UTF_8), p);
        return p;
    }

    private static void decode(String form, Map<String, String> p) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            p.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    // -------------------- the calls --------------------

    private Object api(String call, Map<String, String> p) {
        Account me;
        Map<String, Object> reply = ok();
        switch (call) {
            case "common/serverList": {
                Map<String, String> server = new LinkedHashMap<>();
                server.put("serverUrl", CONF_SERVER);
                server.put("port", CONF_PORT);
                reply.put("list", Collections.singletonList(server));
                return reply;
            }
            case "common/confPictureList":
                user(p.get("data"));
                reply.put("arr", banners);
                return reply;
            case "find/pictureList":
                user(p.get("token"));
                reply.put("arr", banners);
                return reply;
            case "find/viewList":
                user(p.get("token"));
                reply.put("arr", grid);
                return reply;

            // ---------- register / login ----------
            case "user/availableMobile":
                reply.put("data", accounts.containsKey(need(p, "mobile")) ? 0 : 1);
                return reply;
            case "user/sendValidate": {
                String code = String.format("%06d", random.nextInt(1000000));
                smsCodes.put(need(p, "mobile"), code);
                lastSmsCode = code;
                return reply;
            }
            case "user/confirmMobile": {
                String mobile = need(p, "mobile");
                if (!need(p, "code").equals(smsCodes.get(mobile))) {
                    throw new ApiError("ERROR_WRONG_VALIDATION_CODE");
                }
                smsCodes.remove(mobile);
                String validation = randomToken();
                validations.put(mobile, validation);
                reply.put("data", validation);
                return reply;
            }
            case "user/register": {
                String mobile = validated(p);
                if (accounts.containsKey(mobile)) {
                    throw new ApiError("ERROR_ITEM_EXISTED");
                }
                Account account = newAccount(mobile, need(p, "password"), new Company());
                account.nickname = mobile;
                account.confName = mobile + "的教室";
                validations.remove(mobile);
                return reply;
            }
            case "user/recoverPassword": {
                String mobile = validated(p);
                Account account = accounts.get(mobile);
                if (account == null) {
                    throw new ApiError("ERROR_USER_NOT_FOUND");
                }
                account.password = need(p, "password");
                validations.remove(mobile);
                return reply;
            }
            case "user/login": {
                Account account = accounts.get(need(p, "mobile"));
                if (account == null) {
                    throw new ApiError("ERROR_USER_NOT_FOUND");
                }
                if (!account.password.equals(p.get("password"))) {
                    throw new ApiError("ERROR_WRONG_PASSWORD");
                }
                String token = randomToken();
                tokens.put(token, account);
                reply.put("token", token);
                reply.put("userInfoBean", userInfo(account));
                return reply;
            }
            case "user/setPassword":
                me = user(p.get("token"));
                if (!me.password.equals(p.get("old_password"))) {
                    throw new ApiError("ERROR_WRONG_PASSWORD");
                }
                me.password = need(p, "new_password");
                return reply;
            case "user/logout":
                user(p.get("token"));
                tokens.remove(p.get("token"));
                return reply;

            // ---------- profile ----------
            case "user/info":
                reply.put("data", userInfo(user(p.get("token"))));
                return reply;
            case "user/updateCompanyName":
                me = user(p.get("token"));
                if (me.isOwner != 1) {
                    throw new ApiError("ERROR_PERMISSION_DENIED");
                }
                me.company.name = need(p, "company_name");
                return reply;
            case "user/setUserInfo":
                me = user(p.get("token"));
                me.nickname = keep(p.get("nickname"), me.nickname);
                me.email = keep(p.get("email"), me.email);
                me.sex = keep(p.get("sex"), me.sex);
                me.department = keep(p.get("department"), me.department);
                me.position = keep(p.get("position"), me.position);
                me.member = keep(p.get("member"), me.member);
                return reply;
            case "user/uploadImage": {
                me = user(p.get("token"));
                byte[] image;
                try {
                    image = Base64.getDecoder().decode(need(p, "image"));
                } catch (IllegalArgumentException e) {
                    throw new ApiError("ERROR_INVALID_DATA");
                }
                me.face = "upload/face/" + me.uid + "_" + (nextId++) + ".jpg";
                files.put("/" + me.face, image);
                reply.put("face", me.face);
                return reply;
            }

            // ---------- courses ----------
            case "conf/list":
                reply.put("list", page(ownedBy(confs, user(p.get("token"))), p));
                return reply;
            case "conf/delete":
                confs.remove(own(confs, user(p.get("token")), p.get("cid")).get("cid"));
                return reply;
            case "conf/info":
                user(p.get("token"));
                reply.put("data", find(confs, p.get("cid")));
                return reply;
            case "conf/create": {
                me = user(p.get("token"));
                Map<String, Object> conf = newRoom(me, p, CONF_FIELDS);
                confs.put((String) conf.get("cid"), conf);
                reply.put("cid", conf.get("cid"));
                return reply;
            }
            case "conf/edit":
                fill(own(confs, user(p.get("token")), p.get("cid")), p, CONF_FIELDS);
                return reply;
            case "conf/self": {
                me = user(p.get("token"));
                Map<String, Object> room = new LinkedHashMap<>();
                room.put("cid", me.selfConf);
                room.put("name", me.confName);
                room.put("normal_password", me.normalPassword);
                reply.put("data", room);
                return reply;
            }
            case "conf/defaultConfig":
                me = user(p.get("token"));
                reply.put("audio_auto_link", me.audioAutoLink);
                reply.put("auto_silence", me.autoSilence);
                reply.put("auto_camera_on", me.autoCameraOn);
                reply.put("show_conf_duration", me.showConfDuration);
                reply.put("beauty_camera", me.beautyCamera);
                return reply;
            case "conf/editDefaultConfig":
                me = user(p.get("token"));
                me.audioAutoLink = flag(p, "audio_auto_link");
                me.autoSilence = flag(p, "auto_silence");
                me.autoCameraOn = flag(p, "auto_camera_on");
                me.showConfDuration = flag(p, "show_conf_duration");
                me.beautyCamera = flag(p, "beauty_camera");
                return reply;

            // ---------- live rooms ----------
            case "live/list":
                reply.put("list", ownedBy(lives, user(p.get("token"))));
                return reply;
            case "live/delete":
                lives.remove(own(lives, user(p.get("token")), p.get("cid")).get("cid"));
                return reply;
            case "live/create": {
                Map<String, Object> live = newRoom(user(p.get("token")), p, LIVE_FIELDS);
                lives.put((String) live.get("cid"), live);
                return reply;
            }
            case "live/edit": {
                Map<String, Object> live = own(lives, user(p.get("token")), p.get("cid"));
                fill(live, p, LIVE_FIELDS);
                reply.putAll(live);
                return reply;
            }
            case "live/details":
                user(p.get("token"));
                reply.putAll(find(lives, p.get("cid")));
                return reply;

            // ---------- contacts, company, devices ----------
            case "contact/list": {
                me = user(p.get("token"));
                List<Map<String, Object>> list = new ArrayList<>();
                for (Account contact : contactsOf(me)) {
                    list.add(userBean(contact, null));
                }
                reply.put("list", page(list, p));
                return reply;
            }
            case "contact/add": {
                me = user(p.get("token"));
                Account contact = accounts.get(need(p, "mobile"));
                if (contact == null) {
                    throw new ApiError("ERROR_USER_NOT_FOUND");
                }
                if (contact == me || !me.contacts.add(contact.uid)) {
                    throw new ApiError("ERROR_ITEM_EXISTED");
                }
                return reply;
            }
            case "contact/delete": {
                me = user(p.get("token"));
                Account contact = accounts.get(need(p, "mobile"));
                if (contact == null || !me.contacts.remove(contact.uid)) {
                    throw new ApiError("ERROR_USER_NOT_FOUND");
                }
                return reply;
            }
            case "contact/checkLocal": {
                me = user(p.get("token"));
                List<Map<String, Object>> list = gson.fromJson(need(p, "contacts"),
                        new TypeToken<List<Map<String, Object>>>() { }.getType());
                for (Map<String, Object> contact : list) {
                    Account account = accounts.get(String.valueOf(contact.get("mobile")).replaceAll("[^0-9]", ""));
                    contact.put("is_user", account == null ? 0 : 1);
                    contact.put("is_friend", account != null && me.contacts.contains(account.uid) ? 1 : 0);
                }
                reply.put("list", list);
                return reply;
            }
            case "company/userList":
                reply.put("list", page(companyUsers(user(p.get("token"))), p));
                return reply;
            case "company/departmentAllUser":
                reply.put("list", companyUsers(user(p.get("token"))));
                return reply;
            case "company/addMember": {
                me = user(p.get("token"));
                if (me.isOwner != 1) {
                    throw new ApiError("ERROR_PERMISSION_DENIED");
                }
                String mobile = need(p, "mobile");
                if (accounts.containsKey(mobile)) {
                    throw new ApiError("ERROR_ITEM_EXISTED");
                }
                Account member = newAccount(mobile, need(p, "password"), me.company);
                member.nickname = need(p, "name");
                member.confName = member.nickname + "的教室";
                return reply;
            }
            case "device/add": {
                me = user(p.get("token"));
                Map<String, Object> device = new LinkedHashMap<>();
                device.put("device_name", need(p, "device_name"));
                device.put("ip", need(p, "ip"));
                me.devices.add(device);
                return reply;
            }
            case "device/list": {
                me = user(p.get("token"));
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> device : me.devices) {
                    Map<String, Object> row = new LinkedHashMap<>(device);
                    row.put("isFirst", list.isEmpty());
                    list.add(row);
                }
                reply.put("list", list);
                return reply;
            }

            // ---------- discussion groups, search ----------
            case "group/concernList":
                reply.put("list", groupBeans(user(p.get("token")), true));
                return reply;
            case "group/list":
                reply.put("list", page(groupBeans(user(p.get("token")), "true".equals(p.get("mine"))), p));
                return reply;
            case "group/join": {
                me = user(p.get("token"));
                Group group = group(p);
                if (!visible(group, me)) {
                    throw new ApiError("ERROR_PERMISSION_DENIED");
                }
                if (group.members.contains(me.uid)) {
                    throw new ApiError("ERROR_ITEM_EXISTED");
                }
                group.members.add(me.uid);
                return reply;
            }
            case "group/quit": {
                me = user(p.get("token"));
                Group group = member(group(p), me);
                String uid = p.get("uid");
                if (uid == null || uid.isEmpty() || uid.equals(me.uid)) {
                    leave(group, me.uid);
                } else {
                    manager(group, me);
                    removeMember(group, uid);
                }
                return reply;
            }
            case "group/userList": {
                me = user(p.get("token"));
                Group group = member(group(p), me);
                List<Map<String, Object>> list = new ArrayList<>();
                for (String uid : group.members) {
                    Map<String, Object> bean = userBean(byUid(uid), null);
                    bean.put("role", uid.equals(group.manager) ? "manager" : "member");
                    list.add(bean);
                }
                reply.put("list", list);
                return reply;
            }
            case "group/delete":
                groups.remove(manager(group(p), user(p.get("token"))).gid);
                return reply;
            case "group/edit":
                manager(group(p), user(p.get("token"))).name = need(p, "name");
                return reply;
            case "group/create": {
                me = user(p.get("token"));
                Group group = new Group();
                group.gid = nextId++;
                group.name = need(p, "name");
                group.kind = "1".equals(p.get("kind")) ? 1 : 0;
                group.company = me.company;
                group.manager = me.uid;
                group.members.add(me.uid);
                addMembers(group, p.get("uids"));
                groups.put(group.gid, group);
                reply.put("data", groupBean(group, false));
                return reply;
            }
            case "group/addUser":
                addMembers(member(group(p), user(p.get("token"))), need(p, "uids"));
                return reply;
            case "group/deleteUser": {
                Group group = manager(group(p), user(p.get("token")));
                for (String uid : need(p, "uids").split(",")) {
                    removeMember(group, uid.trim());
                }
                return reply;
            }
            case "group/changeManager": {
                Group group = manager(group(p), user(p.get("token")));
                String uid = need(p, "uid");
                if (!group.members.contains(uid)) {
                    throw new ApiError("ERROR_USER_NOT_FOUND");
                }
                group.manager = uid;
                return reply;
            }
            case "search/groupAndUserList":
                reply.put("list", searchList(user(p.get("token"))));
                return reply;
            default:
                return null;
        }
    }

    // -------------------- helpers --------------------

    private static Map<String, Object> ok() {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("success", true);
        reply.put("status", "OK");
        return reply;
    }

    private static String need(Map<String, String> p, String key) {
        String value = p.get(key);
        if (value == null || value.trim().isEmpty()) {
            throw new ApiError("ERROR_INVALID_FORM");
        }
        return value;
    }

    private static String keep(String value, String old) {
        return value == null || value.isEmpty() ? old : value;
    }

    private static String flag(Map<String, String> p, String key) {
        return "1".equals(p.get(key)) ? "1" : "0";
    }

    private String randomToken() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    private Account user(String token) {
        Account account = token == null ? null : tokens.get(token);
        if (account == null) {
            throw new ApiError("ERROR_HAS_NOT_LOGIN");
        }
        return account;
    }

    /** The phone number of a register or recover call, whose token came from confirmMobile. */
    private String validated(Map<String, String> p) {
        String mobile = need(p, "mobile");
        if (!need(p, "token").equals(validations.get(mobile))) {
            throw new ApiError("ERROR_WRONG_VALIDATION_CODE");
        }
        return mobile;
    }

    private Account newAccount(String mobile, String password, Company company) {
        Account account = new Account();
        long id = nextId++;
        account.uid = String.valueOf(10000 + id);
        account.mobile = mobile;
        account.password = password;
        account.selfConf = String.valueOf(8000000000L + id);
        account.company = company;
        account.isOwner = company.members.isEmpty() ? 1 : 0;
        account.role = account.isOwner == 1 ? "拥有者" : "成员";
        company.members.add(account);
        accounts.put(mobile, account);
        return account;
    }

    private Account byUid(String uid) {
        for (Account account : accounts.values()) {
            if (account.uid.equals(uid)) {
                return account;
            }
        }
        throw new ApiError("ERROR_USER_NOT_FOUND");
    }

    private List<Account> contactsOf(Account me) {
        List<Account> list = new ArrayList<>();
        for (String uid : me.contacts) {
            list.add(byUid(uid));
        }
        return list;
    }

    private static Map<String, Object> userInfo(Account a) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("uid", a.uid);
        info.put("mobile", a.mobile);
        info.put("nickname", a.nickname);
        info.put("email", a.email);
        info.put("face", a.face);
        info.put("self_conf", a.selfConf);
        info.put("conf_name", a.confName);
        info.put("normal_password", a.normalPassword);
        info.put("audio_auto_link", a.audioAutoLink);
        info.put("auto_silence", a.autoSilence);
        info.put("auto_camera_on", a.autoCameraOn);
        info.put("show_conf_duration", a.showConfDuration);
        info.put("beauty_camera", a.beautyCamera);
        info.put("company_name", a.company.name);
        info.put("premium", a.premium);
        info.put("role", a.role);
        info.put("is_owner", a.isOwner);
        return info;
    }

    /** A UserBean row; header marks the first row of a section. */
    private static Map<String, Object> userBean(Account a, String header) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("uid", a.uid);
        bean.put("nickname", a.nickname);
        bean.put("username", a.nickname);
        bean.put("face", a.face);
        bean.put("mobile", a.mobile);
        bean.put("email", a.email);
        bean.put("company_name", a.company.name);
        bean.put("department_name", a.department);
        bean.put("rid", a.selfConf);
        bean.put("role", a.role);
        bean.put("isFirst", header != null);
        if (header != null) {
            bean.put("headerName", header);
        }
        return bean;
    }

    /** The company's members by department, the first of each department marked with its name. */
    private List<Map<String, Object>> companyUsers(Account me) {
        List<Account> members = new ArrayList<>(me.company.members);
        members.sort(Comparator.comparing((Account a) -> !"default".equals(a.department)).thenComparing(a -> a.department));
        List<Map<String, Object>> list = new ArrayList<>();
        String department = null;
        for (Account a : members) {
            boolean first = !a.department.equals(department);
            department = a.department;
            list.add(userBean(a, first ? departmentName(a) : null));
        }
        return list;
    }

    private static String departmentName(Account a) {
        if (!"default".equals(a.department)) {
            return a.department;
        }
        return a.company.name.isEmpty() ? "公司成员" : a.company.name;
    }

    private List<Map<String, Object>> searchList(Account me) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> group : groupBeans(me, true)) {
            list.add(searchBean("group", (String) group.get("name"), group, list.isEmpty() ? "讨论组" : null));
        }
        Set<String> seen = new LinkedHashSet<>();
        for (Map<String, Object> user : companyUsers(me)) {
            seen.add((String) user.get("uid"));
            list.add(searchBean("user", (String) user.get("nickname"), user,
                    (Boolean) user.get("isFirst") ? (String) user.get("headerName") : null));
        }
        boolean first = true;
        for (Account contact : contactsOf(me)) {
            if (seen.add(contact.uid)) {
                list.add(searchBean("user", contact.nickname, userBean(contact, null), first ? "外部联系人" : null));
                first = false;
            }
        }
        return list;
    }

    private static Map<String, Object> searchBean(String type, String name, Object value, String header) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("type", type);
        bean.put("name", name);
        bean.put(type, value);
        bean.put("isFirst", header != null);
        if (header != null) {
            bean.put("headerName", header);
        }
        return bean;
    }

    private Map<String, Object> newRoom(Account owner, Map<String, String> p, String[] fields) {
        need(p, "name");
        need(p, "start_time");
        need(p, "stop_time");
        Map<String, Object> room = new LinkedHashMap<>();
        room.put("cid", String.valueOf(97000000000L + nextId++));
        room.put("owner", owner.uid);
        for (String field : fields) {
            room.put(field, "");
        }
        room.put("repeat", 0);
        fill(room, p, fields);
        return room;
    }

    private static void fill(Map<String, Object> room, Map<String, String> p, String[] fields) {
        for (String field : fields) {
            if (p.containsKey(field)) {
                room.put(field, p.get(field));
            }
        }
        if (p.containsKey("repeat")) {
            try {
                room.put("repeat", Integer.parseInt(p.get("repeat")));
            } catch (NumberFormatException e) {
                throw new ApiError("ERROR_INVALID_DATA");
            }
        }
    }

    private static Map<String, Object> find(Map<String, Map<String, Object>> rooms, String cid) {
        Map<String, Object> room = cid == null ? null : rooms.get(cid);
        if (room == null) {
            throw new ApiError("ERROR_INVALID_DATA");
        }
        return room;
    }

    private static Map<String, Object> own(Map<String, Map<String, Object>> rooms, Account me, String cid) {
        Map<String, Object> room = find(rooms, cid);
        if (!me.uid.equals(room.get("owner"))) {
            throw new ApiError("ERROR_PERMISSION_DENIED");
        }
        return room;
    }

    private static List<Map<String, Object>> ownedBy(Map<String, Map<String, Object>> rooms, Account me) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> room : rooms.values()) {
            if (me != null && me.uid.equals(room.get("owner"))) {
                list.add(room);
            }
        }
        list.sort(Comparator.comparing(room -> (String) room.get("start_time")));
        return list;
    }

    private static <T> List<T> page(List<T> list, Map<String, String> p) {
        int start = Math.max(0, Integer.parseInt(p.getOrDefault("start", "0")));
        int count = Integer.parseInt(p.getOrDefault("count", String.valueOf(list.size())));
        return new ArrayList<>(list.subList(Math.min(start, list.size()), Math.min(list.size(), start + Math.max(0, count))));
    }

    private Group group(Map<String, String> p) {
        Group group;
        try {
            group = groups.get(Long.parseLong(need(p, "gid")));
        } catch (NumberFormatException e) {
            group = null;
        }
        if (group == null) {
            throw new ApiError("ERROR_INVALID_DATA");
        }
        return group;
    }

    private static boolean visible(Group group, Account me) {
        return group.kind == 0 || group.company == me.company;
    }

    private static Group member(Group group, Account me) {
        if (!group.members.contains(me.uid)) {
            throw new ApiError("ERROR_PERMISSION_DENIED");
        }
        return group;
    }

    private static Group manager(Group group, Account me) {
        if (!me.uid.equals(group.manager)) {
            throw new ApiError("ERROR_PERMISSION_DENIED");
        }
        return group;
    }

    private void addMembers(Group group, String uids) {
        if (uids == null) {
            return;
        }
        for (String uid : uids.split(",")) {
            uid = uid.trim();
            if (!uid.isEmpty() && !group.members.contains(byUid(uid).uid)) {
                group.members.add(uid);
            }
        }
    }

    private void removeMember(Group group, String uid) {
        if (uid.equals(group.manager) || !group.members.remove(uid)) {
            throw new ApiError("ERROR_INVALID_DATA");
        }
    }

    /** A member leaves; a leaving manager hands over to the next member; an empty group is gone. */
    private void leave(Group group, String uid) {
        group.members.remove(uid);
        if (group.members.isEmpty()) {
            groups.remove(group.gid);
        } else if (uid.equals(group.manager)) {
            group.manager = group.members.get(0);
        }
    }

    private List<Map<String, Object>> groupBeans(Account me, boolean mine) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Group group : groups.values()) {
            if (mine ? group.members.contains(me.uid) : visible(group, me)) {
                list.add(groupBean(group, list.isEmpty()));
            }
        }
        return list;
    }

    private static Map<String, Object> groupBean(Group group, boolean first) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("gid", group.gid);
        bean.put("name", group.name);
        bean.put("kind", group.kind);
        bean.put("isFirst", first);
        return bean;
    }

    // -------------------- discover pictures --------------------

    private Map<String, String> picture(String name, String file, int color, int width, int height) {
        files.put("/static/find/" + file + ".png", png(width, height, color));
        String page = "/find/page/" + file + ".html";
        files.put(page, ("<html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body><h1>" + name
                + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
        Map<String, String> bean = new LinkedHashMap<>();
        bean.put("name", name);
        bean.put("url", baseUrl + page);
        bean.put("picture", "static/find/" + file + ".png");
        return bean;
    }

    /** A solid-colour RGB PNG. */
    static byte[] png(int width, int height, int rgb) {
        try {
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            try (DeflaterOutputStream deflate = new DeflaterOutputStream(pixels)) {
                byte[] row = new byte[1 + width * 3];
                for (int x = 0; x < width; x++) {
                    row[1 + x * 3] = (byte) (rgb >> 16);
                    row[2 + x * 3] = (byte) (rgb >> 8);
                    row[3 + x * 3] = (byte) rgb;
                }
                for (int y = 0; y < height; y++) {
                    deflate.write(row);
                }
            }
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            DataOutputStream h = new DataOutputStream(header);
            h.writeInt(width);
            h.writeInt(height);
            h.write(new byte[]{8, 2, 0, 0, 0});
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10});
            chunk(out, "IHDR", header.toByteArray());
            chunk(out, "IDAT", pixels.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        d.writeInt(data.length);
        d.write(name);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }
}
