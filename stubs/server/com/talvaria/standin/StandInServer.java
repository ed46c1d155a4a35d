/*
 * The back-end stand-in: a small working replacement of the app's HTTP back end, which cannot be
 * had. JDK com.sun.net.httpserver plus fastjson, state in memory, port 9653 on all interfaces.
 * Every route takes a JSON body by POST and answers {code, msg, data} (code 200 is success);
 * upload/file takes multipart/form-data. Banners, member plans, links, version info and switches
 * come from the data file stubs/server/data.json, read at start.
 */
package com.talvaria.standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StandInServer {

    public static final int PORT = 9653;
    public static final int SUCCESS = 200;
    /** 非会员每个工具的免费次数 */
    public static final int FREE_USES = 3;
    /** 数据文件（相对工作目录） */
    public static final String DATA_FILE = "stubs/server/data.json";

    private static StandInServer instance;

    /** the data file, as read at start */
    public final JSONObject data;
    /** userId -> user */
    public final Map<String, User> users = new LinkedHashMap<>();
    /** phone -> the last SMS code sent to it, until used */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** fileId -> file record (files and recognised photos of every user) */
    public final Map<Integer, FileRecord> files = new LinkedHashMap<>();
    public final List<Order> orders = new ArrayList<>();
    /** uploads, conversions and tools.log */
    public final File workDir;

    private final HttpServer http;
    private final ExecutorService executor;
    private final Tools tools;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, byte[]> pictures = new HashMap<>();
    private final Random random = new Random();
    private int nextUserId = 10001;
    private int nextFileId = 1;
    private int nextUpload = 1;
    private int nextOrder = 1;

    private interface Route {
        Object handle(JSONObject body) throws ApiError;
    }

    /** a failure answered as {code, msg} */
    private static class ApiError extends Exception {
        private static final long serialVersionUID = 1L;
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /**
     * Starts the stand-in once (later calls return the running one).
     */
    public static synchronized StandInServer start() {
        if (instance == null) {
            try {
                StandInServer server = new StandInServer(readData());
                server.http.start();
                instance = server;
                System.out.println("[stand-in] listening on port " + PORT + ", work folder " + server.workDir);
            } catch (IOException e) {
                throw new IllegalStateException("back-end stand-in cannot start: " + e, e);
            }
        }
        return instance;
    }

    public void stop() {
        synchronized (StandInServer.class) {
            http.stop(0);
            executor.shutdownNow();
            if (instance == this) {
                instance = null;
            }
        }
    }

    public static void main(String[] args) {
        start();
    }

    private static JSONObject readData() throws IOException {
        File file = new File(DATA_FILE);
        if (!file.isFile()) {
            throw new IOException("data file not found: " + file.getAbsolutePath()
                    + " (run from the project folder)");
        }
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        return JSON.parseObject(text, Feature.OrderedField);
    }

    private StandInServer(JSONObject data) throws IOException {
        this.data = data;
        workDir = Files.createTempDirectory("standin-").toFile();
        tools = new Tools(workDir);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in");
            t.setDaemon(true);
            return t;
        });
        http = HttpServer.create(new InetSocketAddress(PORT), 0);
        http.setExecutor(executor);
        http.createContext("/", this::exchange);

        routes.put("api/activate", this::activate);
        routes.put("api/get/smsCode", this::smsCode);
        routes.put("api/telphone/login", this::phoneLogin);
        routes.put("api/index", this::home);
        routes.put("api/personal/index", this::personal);
        routes.put("api/ad/get", this::advertising);
        routes.put("api/tool", this::tool);
        routes.put("api/user/visit", this::visit);
        routes.put("api/add/file", this::addFile);
        routes.put("api/file/library", this::library);
        routes.put("api/file/detail", this::detail);
        routes.put("api/file/top", this::top);
        routes.put("api/update/fileName", this::rename);
        routes.put("api/file/edit", this::edit);
        routes.put("api/delete/file", this::delete);
        routes.put("api/file/star", this::star);
        routes.put("api/file/translate", this::translations);
        routes.put("api/file/clear", this::clearTranslations);
        routes.put("api/image/literacy", this::photos);
        routes.put("api/image/discern", this::discern);
        routes.put("api/file/trans", this::trans);
        routes.put("api/file/trans/result", this::transResult);
        routes.put("api/feedback", this::feedback);
        routes.put("api/feedback/msg", this::feedbackMessages);
        routes.put("operator/reply", this::operatorReply);
        routes.put("api/version/set", this::version);
        routes.put("api/recharge", this::plans);
        routes.put("api/pay", this::pay);
    }

    // ---------------------------------------------------------------- HTTP

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if ("GET".equals(method) && path.startsWith("/static/")) {
                serveStatic(ex, path.substring("/static/".length()));
                return;
            }
            if (!"POST".equals(method)) {
                send(ex, 405, "application/json;charset=utf-8", envelope(405, "请用 POST 请求", null));
                return;
            }
            byte[] body = readAll(ex.getRequestBody());
            Object data;
            try {
                if ("/upload/file".equals(path)) {
                    data = upload(ex.getRequestHeaders().getFirst("Content-Type"), body);
                } else {
                    Route route = routes.get(path.startsWith("/") ? path.substring(1) : path);
                    if (route == null) {
                        send(ex, 404, "application/json;charset=utf-8", envelope(404, "接口不存在", null));
                        return;
                    }
                    data = route.handle(parse(body));
                }
            } catch (ApiError e) {
                send(ex, 200, "application/json;charset=utf-8", envelope(e.code, e.getMessage(), null));
                return;
            }
            send(ex, 200, "application/json;charset=utf-8", envelope(SUCCESS, "成功", data));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 200, "application/json;charset=utf-8", envelope(500, "服务器错误", null));
        } finally {
            ex.close();
        }
    }

    private static byte[] envelope(int code, String msg, Object data) {
        JSONObject json = new JSONObject(true);
        json.put("code", code);
        json.put("msg", msg);
        json.put("data", data);
        return JSON.toJSONString(json).getBytes(StandardCharsets.UTF_8);
    }

    private static JSONObject parse(byte[] body) throws ApiError {
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) {
            return new JSONObject();
        }
        try {
            return JSON.parseObject(text);
        } catch (JSONException e) {
            throw new ApiError(400, "请求格式错误");
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }

    /** GET static/<name>: a solid-colour PNG named in "images", or a page named in "pages" */
    private void serveStatic(HttpExchange ex, String name) throws IOException {
        JSONObject images = data.getJSONObject("images");
        JSONObject pages = data.getJSONObject("pages");
        if (images != null && images.containsKey(name)) {
            byte[] png;
            synchronized (this) {
                png = pictures.get(name);
                if (png == null) {
                    png = SolidPng.make(images.getString(name), 320, 128);
                    pictures.put(name, png);
                }
            }
            send(ex, 200, "image/png", png);
        } else if (pages != null && pages.containsKey(name)) {
            send(ex, 200, "text/html;charset=utf-8", pages.getString(name).getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 404, "text/plain;charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    // ---------------------------------------------------------------- helpers

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private User user(JSONObject body) throws ApiError {
        User user = users.get(body.getString("userId"));
        if (user == null) {
            throw new ApiError(401, "请先登录");
        }
        return user;
    }

    private int isVip(JSONObject body) {
        User user = users.get(body.getString("userId"));
        return user == null ? 0 : user.isVip;
    }

    private FileRecord file(JSONObject body) throws ApiError {
        Integer id;
        try {
            id = body.getInteger("fileId");
        } catch (RuntimeException e) {
            throw new ApiError(400, "文件id错误");
        }
        FileRecord file = id == null ? null : files.get(id);
        if (file == null) {
            throw new ApiError(404, "文件不存在");
        }
        return file;
    }

    /** pinned first, then newest first */
    private List<JSONObject> list(String userId, boolean photo, Integer type) {
        List<FileRecord> mine = new ArrayList<>();
        for (FileRecord f : files.values()) {
            if (f.userId.equals(userId) && f.photo == photo && (type == null || f.type == type)) {
                mine.add(f);
            }
        }
        Collections.sort(mine, new Comparator<FileRecord>() {
            @Override
            public int compare(FileRecord a, FileRecord b) {
                if (a.isTop != b.isTop) {
                    return b.isTop - a.isTop;
                }
                return b.fileId - a.fileId;
            }
        });
        List<JSONObject> out = new ArrayList<>();
        for (FileRecord f : mine) {
            out.add(f.toJson());
        }
        return out;
    }

    // ---------------------------------------------------------------- start-up, users

    /** api/activate: start-up switches */
    private synchronized Object activate(JSONObject body) {
        JSONObject d = new JSONObject(true);
        d.put("asrSwitch", data.getIntValue("asrSwitch"));
        return d;
    }

    /** api/get/smsCode {phone}: the code is "sent" by printing it to the log */
    private synchronized Object smsCode(JSONObject body) throws ApiError {
        String phone = body.getString("phone");
        if (isEmpty(phone)) {
            throw new ApiError(400, "请输入手机号");
        }
        phone = phone.trim();
        if (!phone.matches("1\\d{10}")) {
            throw new ApiError(400, "手机号格式不正确");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[stand-in] SMS code for phone " + phone + ": " + code);
        return new JSONObject();
    }

    /** api/telphone/login {phone, code} */
    private synchronized Object phoneLogin(JSONObject body) throws ApiError {
        String phone = body.getString("phone");
        String code = body.getString("code");
        if (isEmpty(phone)) {
            throw new ApiError(400, "请输入手机号");
        }
        if (isEmpty(code)) {
            throw new ApiError(400, "请输入验证码");
        }
        phone = phone.trim();
        String sent = smsCodes.get(phone);
        if (sent == null) {
            throw new ApiError(400, "请先获取验证码");
        }
        if (!sent.equals(code.trim())) {
            throw new ApiError(400, "验证码错误");
        }
        smsCodes.remove(phone);
        User user = null;
        for (User u : users.values()) {
            if (phone.equals(u.phone)) {
                user = u;
            }
        }
        if (user == null) {
            user = new User();
            user.userId = String.valueOf(nextUserId++);
            user.phone = phone;
            user.avatar = data.getString("avatar");
            user.createTime = now();
            users.put(user.userId, user);
            System.out.println("[stand-in] new user " + user.userId + " (phone " + phone + ")");
        }
        JSONObject d = new JSONObject(true);
        d.put("userId", user.userId);
        return d;
    }

    /** api/index: HomeBean */
    private synchronized Object home(JSONObject body) {
        JSONObject d = new JSONObject(true);
        d.put("bannerList", data.getJSONArray("bannerList"));
        d.put("qqAppID", data.getString("qqAppID"));
        d.put("qqAppSecret", data.getString("qqAppSecret"));
        d.put("wxAppID", data.getString("wxAppID"));
        d.put("wxAppSecret", data.getString("wxAppSecret"));
        d.put("isVip", isVip(body));
        d.put("qq", data.getString("qq"));
        return d;
    }

    /** api/personal/index: MeBean */
    private synchronized Object personal(JSONObject body) throws ApiError {
        User user = user(body);
        JSONObject d = new JSONObject(true);
        d.put("userId", user.userId);
        d.put("avatar", user.avatar);
        d.put("isVip", user.isVip);
        d.put("vipTime", user.vipTime);
        d.put("isRead", user.unreadReplies());
        d.put("qq", data.getString("qq"));
        d.put("businessContacts", data.getString("businessContacts"));
        d.put("helpCenter", data.getString("helpCenter"));
        d.put("shareUrl", data.getString("shareUrl"));
        d.put("shareTitle", data.getString("shareTitle"));
        d.put("shareDesc", data.getString("shareDesc"));
        return d;
    }

    /** api/ad/get {adPlaceId}: AdvertisingBean */
    private synchronized Object advertising(JSONObject body) {
        JSONObject d = new JSONObject(true);
        d.put("adPlaceId", body.getInteger("adPlaceId"));
        d.put("adPlatform", data.getIntValue("adPlatform"));
        return d;
    }

    /** api/tool: ToolBean */
    private synchronized Object tool(JSONObject body) {
        int vip = isVip(body);
        JSONObject d = new JSONObject(true);
        d.put("adPlatform", data.getIntValue("adPlatform"));
        d.put("isVip", vip);
        d.put("isTimesLimit", vip == 1 ? 0 : 1);
        d.put("bannerList", data.getJSONArray("bannerList"));
        return d;
    }

    /**
     * api/user/visit {classify, type}: type 1 = page opened (not counted), type 2 = use attempted
     * (counted per tool). A non-member's first FREE_USES uses are free; members are never limited.
     */
    private synchronized Object visit(JSONObject body) throws ApiError {
        User user = user(body);
        int classify = body.getIntValue("classify");
        int type = body.getIntValue("type");
        Integer counted = user.visits.get(classify);
        int used = counted == null ? 0 : counted;
        boolean limited;
        if (type == 2) {
            used++;
            user.visits.put(classify, used);
            limited = used > FREE_USES;
        } else {
            limited = used >= FREE_USES;
        }
        JSONObject d = new JSONObject(true);
        d.put("isTimesLimit", user.isVip != 1 && limited ? 1 : 0);
        d.put("freeTime", Math.max(0, FREE_USES - used));
        return d;
    }

    // ---------------------------------------------------------------- files

    /** api/add/file {fileName, filePath, fileSize, duration, type, chinese, english}: BaseBean {fileId} */
    private synchronized Object addFile(JSONObject body) throws ApiError {
        User user = user(body);
        String path = body.getString("filePath");
        if (isEmpty(path)) {
            throw new ApiError(400, "文件路径不能为空");
        }
        FileRecord file = new FileRecord();
        file.fileId = nextFileId++;
        file.userId = user.userId;
        file.filePath = path;
        file.fileName = isEmpty(body.getString("fileName")) ? new File(path).getName() : body.getString("fileName");
        file.fileSize = body.getString("fileSize");
        file.duration = body.getIntValue("duration");
        file.type = body.getIntValue("type");
        file.chinese = body.getString("chinese") == null ? "" : body.getString("chinese");
        file.english = body.getString("english") == null ? "" : body.getString("english");
        file.createTime = now();
        files.put(file.fileId, file);
        JSONObject d = new JSONObject(true);
        d.put("fileId", file.fileId);
        return d;
    }

    /** api/file/library {type optional}: FileBean */
    private synchronized Object library(JSONObject body) throws ApiError {
        User user = user(body);
        Integer type = body.containsKey("type") ? body.getInteger("type") : null;
        JSONObject d = new JSONObject(true);
        d.put("fileList", list(user.userId, false, type));
        return d;
    }

    /** api/file/detail {fileId}: FileBean.FileListBean */
    private synchronized Object detail(JSONObject body) throws ApiError {
        return file(body).toJson();
    }

    /** api/file/top {fileId}: pins the file, or unpins a pinned one */
    private synchronized Object top(JSONObject body) throws ApiError {
        FileRecord file = file(body);
        file.isTop = file.isTop == 1 ? 0 : 1;
        return new JSONObject();
    }

    /** api/update/fileName {fileId, fileName, filePath optional}: records the new name and path; the app renames its file */
    private synchronized Object rename(JSONObject body) throws ApiError {
        FileRecord file = file(body);
        String name = body.getString("fileName");
        if (isEmpty(name)) {
            throw new ApiError(400, "文件名不能为空");
        }
        String path = body.getString("filePath");
        if (!isEmpty(path)) {
            file.filePath = path;
        }
        file.fileName = name;
        return new JSONObject();
    }

    /** api/file/edit {fileId, chinese} */
    private synchronized Object edit(JSONObject body) throws ApiError {
        FileRecord file = file(body);
        if (!body.containsKey("chinese")) {
            throw new ApiError(400, "文本不能为空");
        }
        file.chinese = body.getString("chinese") == null ? "" : body.getString("chinese");
        return new JSONObject();
    }

    /** api/delete/file {fileIds: "1,2,3" (or one id), or fileId} */
    private synchronized Object delete(JSONObject body) throws ApiError {
        String ids = body.getString("fileIds");
        if (isEmpty(ids)) {
            ids = body.getString("fileId");
        }
        if (isEmpty(ids)) {
            throw new ApiError(400, "请选择文件");
        }
        int removed = 0;
        for (String id : ids.split(",")) {
            if (id.trim().isEmpty()) {
                continue;
            }
            try {
                if (files.remove(Integer.parseInt(id.trim())) != null) {
                    removed++;
                }
            } catch (NumberFormatException e) {
                throw new ApiError(400, "文件id错误");
            }
        }
        if (removed == 0) {
            throw new ApiError(404, "文件不存在");
        }
        return new JSONObject();
    }

    /** api/file/star {chinese, english}: keeps the pair in the user's history */
    private synchronized Object star(JSONObject body) throws ApiError {
        User user = user(body);
        String chinese = body.getString("chinese");
        String english = body.getString("english");
        if (isEmpty(chinese) && isEmpty(english)) {
            throw new ApiError(400, "内容不能为空");
        }
        user.translations.add(0, new TranslatePair(chinese == null ? "" : chinese, english == null ? "" : english));
        return new JSONObject();
    }

    /** api/file/translate: TranslaterListBean, newest first */
    private synchronized Object translations(JSONObject body) throws ApiError {
        User user = user(body);
        JSONArray list = new JSONArray();
        for (TranslatePair pair : user.translations) {
            JSONObject item = new JSONObject(true);
            item.put("chinese", pair.chinese);
            item.put("english", pair.english);
            list.add(item);
        }
        JSONObject d = new JSONObject(true);
        d.put("fileTranslateList", list);
        return d;
    }

    /** api/file/clear: empties the user's translation history */
    private synchronized Object clearTranslations(JSONObject body) throws ApiError {
        user(body).translations.clear();
        return new JSONObject();
    }

    // ---------------------------------------------------------------- photos

    /** upload/file (multipart, part "fileupload"): stores the picture, answers {filePath} */
    private Object upload(String contentType, byte[] body) throws ApiError, IOException {
        Multipart.Part part = Multipart.find(contentType, body, "fileupload");
        if (part == null || part.content.length == 0) {
            throw new ApiError(400, "没有上传文件");
        }
        File dir;
        synchronized (this) {
            dir = new File(workDir, "upload/" + (nextUpload++));
        }
        if (!dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        String name = isEmpty(part.fileName) ? "upload.jpg" : new File(part.fileName).getName();
        File saved = new File(dir, name);
        Files.write(saved.toPath(), part.content);
        JSONObject d = new JSONObject(true);
        d.put("filePath", saved.getAbsolutePath());
        return d;
    }

    /** api/image/literacy: ImageFileBean, the user's recognised photos */
    private synchronized Object photos(JSONObject body) throws ApiError {
        User user = user(body);
        JSONObject d = new JSONObject(true);
        d.put("imageFileList", list(user.userId, true, null));
        d.put("shareUrl", data.getString("shareUrl"));
        d.put("shareTitle", data.getString("shareTitle"));
        d.put("shareDesc", data.getString("shareDesc"));
        return d;
    }

    /** api/image/discern {filePath}: tesseract reads the uploaded picture; WordsBean {words} */
    private Object discern(JSONObject body) throws ApiError {
        User user;
        synchronized (this) {
            user = user(body);
        }
        String path = body.getString("filePath");
        if (isEmpty(path)) {
            throw new ApiError(400, "请先上传图片");
        }
        File image = new File(path);
        if (!image.isFile()) {
            throw new ApiError(404, "图片不存在");
        }
        String words = tools.ocr(image);
        if (words == null) {
            throw new ApiError(500, "识别失败");
        }
        synchronized (this) {
            FileRecord file = new FileRecord();
            file.fileId = nextFileId++;
            file.userId = user.userId;
            file.photo = true;
            file.fileName = image.getName();
            file.filePath = image.getAbsolutePath();
            file.fileSize = String.valueOf(image.length());
            file.chinese = words;
            file.createTime = now();
            files.put(file.fileId, file);
        }
        JSONObject d = new JSONObject(true);
        d.put("words", words);
        return d;
    }

    // ---------------------------------------------------------------- speech to text

    /** api/file/trans {fileId}: starts recognition in the background; UploadFileBean, no text yet */
    private synchronized Object trans(JSONObject body) throws ApiError {
        final FileRecord file = file(body);
        final File audio = new File(file.filePath);
        if (!audio.isFile()) {
            throw new ApiError(404, "音频文件不存在");
        }
        if (file.transState != FileRecord.TRANS_RUNNING) {
            file.transState = FileRecord.TRANS_RUNNING;
            executor.execute(() -> {
                String text = tools.speechToText(audio);
                synchronized (StandInServer.this) {
                    if (text == null || text.isEmpty()) {
                        file.transState = FileRecord.TRANS_FAILED;
                    } else {
                        file.chinese = text;
                        file.transState = FileRecord.TRANS_DONE;
                    }
                }
            });
        }
        JSONObject d = new JSONObject(true);
        d.put("pollingTime", 1);
        d.put("isBreak", 0);
        return d;
    }

    /** api/file/trans/result {fileId}: the text once done; isBreak 1 when recognition failed */
    private synchronized Object transResult(JSONObject body) throws ApiError {
        FileRecord file = file(body);
        JSONObject d = new JSONObject(true);
        d.put("pollingTime", 1);
        switch (file.transState) {
            case FileRecord.TRANS_RUNNING:
                d.put("isBreak", 0);
                break;
            case FileRecord.TRANS_FAILED:
                d.put("isBreak", 1);
                break;
            default:
                // done, or never started: the stored text, if there is any
                if (isEmpty(file.chinese)) {
                    d.put("isBreak", 1);
                } else {
                    d.put("isBreak", 0);
                    d.put("chinese", file.chinese);
                }
                break;
        }
        return d;
    }

    // ---------------------------------------------------------------- feedback

    /** api/feedback {content} */
    private synchronized Object feedback(JSONObject body) throws ApiError {
        User user = user(body);
        String content = body.getString("content");
        if (isEmpty(content)) {
            throw new ApiError(400, "请输入反馈内容");
        }
        user.feedback.add(new FeedbackMessage(FeedbackMessage.TYPE_USER, content, now()));
        System.out.println("[stand-in] feedback from user " + user.userId + ": " + content);
        return new JSONObject();
    }

    /** api/feedback/msg: FeedBackMsgBean, oldest first; the operator's replies become read */
    private synchronized Object feedbackMessages(JSONObject body) throws ApiError {
        User user = user(body);
        JSONArray list = new JSONArray();
        for (FeedbackMessage m : user.feedback) {
            JSONObject item = new JSONObject(true);
            item.put("type", m.type);
            item.put("content", m.content);
            item.put("createTime", m.createTime);
            list.add(item);
            m.read = true;
        }
        JSONObject d = new JSONObject(true);
        d.put("msgList", list);
        return d;
    }

    /** operator/reply {userId, content}: the operator answers a user's feedback */
    private synchronized Object operatorReply(JSONObject body) throws ApiError {
        User user = users.get(body.getString("userId"));
        if (user == null) {
            throw new ApiError(404, "用户不存在");
        }
        String content = body.getString("content");
        if (isEmpty(content)) {
            throw new ApiError(400, "请输入回复内容");
        }
        user.feedback.add(new FeedbackMessage(FeedbackMessage.TYPE_REPLY, content, now()));
        System.out.println("[stand-in] operator reply to user " + user.userId + ": " + content);
        return new JSONObject();
    }

    // ---------------------------------------------------------------- version, members

    /** api/version/set: UpdateBean */
    private synchronized Object version(JSONObject body) {
        JSONObject d = new JSONObject(true);
        d.put("verStatus", data.getIntValue("verStatus"));
        d.put("downUrl", data.getString("downUrl"));
        return d;
    }

    /** api/recharge: VipBean {vipList} */
    private synchronized Object plans(JSONObject body) {
        JSONObject d = new JSONObject(true);
        d.put("vipList", data.getJSONArray("plans"));
        return d;
    }

    /**
     * api/pay {planId}: PayVipBean {orderId, amount}. The order stays unpaid here; payment is the
     * billing stand-in's part, which answers unpaid, so nobody becomes a member.
     */
    private synchronized Object pay(JSONObject body) throws ApiError {
        User user = user(body);
        int planId = body.getIntValue("planId");
        JSONObject plan = null;
        JSONArray plans = data.getJSONArray("plans");
        for (int i = 0; i < plans.size(); i++) {
            if (plans.getJSONObject(i).getIntValue("id") == planId) {
                plan = plans.getJSONObject(i);
            }
        }
        if (plan == null) {
            throw new ApiError(404, "套餐不存在");
        }
        Order order = new Order();
        order.orderId = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", nextOrder++);
        order.userId = user.userId;
        order.planId = planId;
        order.amount = plan.getString("price");
        order.createTime = now();
        orders.add(order);
        System.out.println("[stand-in] order " + order.orderId + " for user " + user.userId
                + ": " + plan.getString("name") + " " + order.amount + " (unpaid)");
        JSONObject d = new JSONObject(true);
        d.put("orderId", order.orderId);
        d.put("amount", order.amount);
        return d;
    }
}
