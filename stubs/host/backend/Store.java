/*
 * Part of the in-memory replacement of the app's backend server (see BackendServer): everything
 * the server knows, held in memory, with the seeded data and the JSON shapes the app's models read.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class Store {

    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static final class Role {
        String id, name;
        boolean viewPost, createPost, deletePost, approvePost, createDM, deleteDM, viewDM, viewCompDir, viewProfile, admin;
    }

    static final class Employee {
        String id, name, birthDate, division, positionAbbr, userClass, email, telephone, phoneExt, address, imageUrl;
        Role role;
        boolean registered;
        String password;
        int unreadCounter;
        /** One entry per calendar day from a year back up to today. */
        final List<WorkDay> workDays = new ArrayList<>();
    }

    static final class WorkDay {
        LocalDate date;
        /** "present", "late", "absent", "leave", "sick" or "off" (weekend). */
        String status;
        double overtimeHours;
    }

    static final class Group {
        String id, name;
    }

    static final class Post {
        String id, text, mediaUrl, reason, approvalBy, reviewerId;
        Employee submitter;
        Group group;
        boolean allowComment, approved;
        LocalDateTime created, approvedAt;
        long createdOrder, approvedOrder;
        /** user id -> order of the like, kept in the order they came. */
        final LinkedHashMap<String, Long> likes = new LinkedHashMap<>();
        final LinkedHashMap<String, Long> favourites = new LinkedHashMap<>();
        final LinkedHashSet<String> viewers = new LinkedHashSet<>();

        boolean awaitingReview() {
            return !approved && reviewerId == null;
        }
    }

    static final class Comment {
        String id, text, mediaUrl, parentId;
        Post post;
        Employee sender;
        LocalDateTime created;
        long order;
        final LinkedHashSet<String> likes = new LinkedHashSet<>();
    }

    static final class Notification {
        String id, text;
        Employee owner;
        Post post;
        LocalDateTime created;
        long order;
        boolean read;
    }

    static final class Media {
        final String contentType;
        final byte[] bytes;

        Media(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    final String baseUrl;
    final Map<String, Employee> employees = new LinkedHashMap<>();
    final Map<String, Group> groups = new LinkedHashMap<>();
    final Map<String, Post> posts = new LinkedHashMap<>();
    final Map<String, Comment> comments = new LinkedHashMap<>();
    final Map<String, Notification> notifications = new LinkedHashMap<>();
    final Map<String, Media> media = new HashMap<>();
    /** session id -> user id */
    final Map<String, String> sessions = new HashMap<>();
    final String supportEmail = "support@wall.example.com";
    final String supportMobile = "+62215550100";

    private long order;
    private int nextId = 1;
    private LocalDateTime clock;

    Store(String baseUrl) {
        this.baseUrl = baseUrl;
        seed();
    }

    String newId(String prefix) {
        return prefix + (nextId++);
    }

    long nextOrder() {
        return ++order;
    }

    /** Now, or while seeding the seed's own clock, to the second. */
    LocalDateTime now() {
        return clock != null ? clock : LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS);
    }

    String putMedia(String contentType, byte[] bytes) {
        String id = newId("M");
        media.put(id, new Media(contentType, bytes));
        return baseUrl + "/Media/" + id;
    }

    /** An approved post, or one the caller submitted or may review. */
    Post visiblePost(String postId, Employee caller) {
        Post post = posts.get(postId);
        if (post == null || !(post.approved || post.submitter == caller || caller.role.approvePost)) {
            throw new BackendServer.Refusal("The post was not found.", "Postingan tidak ditemukan.");
        }
        return post;
    }

    // ---------------------------------------------------------------- changes shared by routes

    void notifyOwner(Post post, Employee actor, String what) {
        if (post.submitter == actor) {
            return;
        }
        Notification notification = new Notification();
        notification.id = newId("N");
        notification.owner = post.submitter;
        notification.post = post;
        notification.text = actor.name + " " + what;
        notification.created = now();
        notification.order = nextOrder();
        notifications.put(notification.id, notification);
        post.submitter.unreadCounter++;
    }

    void setLike(Post post, Employee user, boolean like) {
        if (like && !post.likes.containsKey(user.id)) {
            post.likes.put(user.id, nextOrder());
            notifyOwner(post, user, "liked your post");
        } else if (!like) {
            post.likes.remove(user.id);
        }
    }

    void setFavourite(Post post, Employee user, boolean favourite) {
        if (favourite && !post.favourites.containsKey(user.id)) {
            post.favourites.put(user.id, nextOrder());
        } else if (!favourite) {
            post.favourites.remove(user.id);
        }
    }

    Comment addComment(Post post, Employee sender, String text, String mediaUrl, Comment parent) {
        Comment comment = new Comment();
        comment.id = newId("C");
        comment.post = post;
        comment.sender = sender;
        comment.text = text;
        comment.mediaUrl = mediaUrl;
        comment.parentId = parent == null ? null : parent.id;
        comment.created = now();
        comment.order = nextOrder();
        comments.put(comment.id, comment);
        notifyOwner(post, sender, "commented on your post");
        return comment;
    }

    /** Removes the comment and, since they would hang from nothing, its replies. */
    void removeComment(Comment comment) {
        comments.remove(comment.id);
        for (Comment reply : new ArrayList<>(comments.values())) {
            if (comment.id.equals(reply.parentId)) {
                removeComment(reply);
            }
        }
    }

    void removePost(Post post) {
        posts.remove(post.id);
        for (Comment comment : new ArrayList<>(comments.values())) {
            if (comment.post == post) {
                comments.remove(comment.id);
            }
        }
        for (Notification notification : new ArrayList<>(notifications.values())) {
            if (notification.post == post) {
                notifications.remove(notification.id);
            }
        }
    }

    void approve(Post post, Employee reviewer) {
        post.approved = true;
        post.reviewerId = reviewer.id;
        post.approvalBy = reviewer.id;
        post.approvedAt = now();
        post.approvedOrder = nextOrder();
    }

    void deny(Post post, Employee reviewer, String reason) {
        post.approved = false;
        post.reviewerId = reviewer.id;
        post.approvalBy = null;
        post.approvedAt = null;
        post.reason = reason;
    }

    Post newPost(Employee submitter, Group group, String text, String mediaUrl, boolean allowComment) {
        Post post = new Post();
        post.id = newId("P");
        post.submitter = submitter;
        post.group = group;
        post.text = text;
        post.mediaUrl = mediaUrl;
        post.allowComment = allowComment;
        post.created = now();
        post.createdOrder = nextOrder();
        posts.put(post.id, post);
        if (submitter.role.approvePost) {
            approve(post, submitter);
        }
        return post;
    }

    int commentCount(Post post) {
        int count = 0;
        for (Comment comment : comments.values()) {
            if (comment.post == post) {
                count++;
            }
        }
        return count;
    }

    // ---------------------------------------------------------------- JSON as the app's models read it

    JsonObject roleJson(Role role) {
        JsonObject json = new JsonObject();
        json.addProperty("RoleId", role.id);
        json.addProperty("RoleName", role.name);
        json.addProperty("AllowViewPost", role.viewPost);
        json.addProperty("AllowCreatePost", role.createPost);
        json.addProperty("AllowDeletePost", role.deletePost);
        json.addProperty("AllowApprovePost", role.approvePost);
        json.addProperty("AllowCreateDM", role.createDM);
        json.addProperty("AllowDeleteDM", role.deleteDM);
        json.addProperty("AllowViewDM", role.viewDM);
        json.addProperty("AllowViewCompDir", role.viewCompDir);
        json.addProperty("AllowViewProfile", role.viewProfile);
        json.addProperty("IsAdmin", role.admin);
        return json;
    }

    JsonObject userJson(Employee user) {
        JsonObject json = new JsonObject();
        json.addProperty("UserId", user.id);
        json.addProperty("Name", user.name);
        json.addProperty("ImageUrl", user.imageUrl);
        json.addProperty("Division", user.division);
        json.addProperty("PositionAbbr", user.positionAbbr);
        json.addProperty("UserClass", user.userClass);
        json.addProperty("Email", user.email);
        json.addProperty("Telephone", user.telephone);
        json.addProperty("PhoneExt", user.phoneExt);
        json.addProperty("Address", user.address);
        json.add("Role", roleJson(user.role));
        return json;
    }

    JsonObject groupJson(Group group) {
        JsonObject json = new JsonObject();
        json.addProperty("GroupId", group.id);
        json.addProperty("GroupName", group.name);
        return json;
    }

    JsonObject postJson(Post post, Employee caller) {
        JsonObject json = new JsonObject();
        json.addProperty("PostId", post.id);
        json.add("Group", groupJson(post.group));
        json.addProperty("Recipient", post.group.name);
        json.add("Submitter", userJson(post.submitter));
        json.addProperty("PostText", post.text);
        json.addProperty("UrlMedia", post.mediaUrl);
        json.add("PostVideo", null);
        json.addProperty("AllowComment", post.allowComment);
        json.addProperty("ViewCount", post.viewers.size());
        json.addProperty("ApprovalFlag", post.approved);
        json.addProperty("CommentCount", commentCount(post));
        json.addProperty("LikeCount", post.likes.size());
        json.addProperty("ApprovalBy", post.approvalBy);
        json.addProperty("ApprovalDt", post.approvedAt == null ? null : DATE_TIME.format(post.approvedAt));
        json.addProperty("CreatedBy", post.submitter.id);
        json.addProperty("CreatedDt", DATE_TIME.format(post.created));
        json.addProperty("Reason", post.reason);
        json.add("Reviewer", post.reviewerId == null ? null : userJson(employees.get(post.reviewerId)));
        json.addProperty("FavoritedByMe", post.favourites.containsKey(caller.id));
        json.addProperty("LikedByMe", post.likes.containsKey(caller.id));
        return json;
    }

    JsonObject commentJson(Comment comment, Employee caller) {
        JsonObject json = new JsonObject();
        json.addProperty("CommentId", comment.id);
        json.addProperty("PostId", comment.post.id);
        json.add("Sender", userJson(comment.sender));
        json.addProperty("CommentText", comment.text);
        json.addProperty("CommentParentId", comment.parentId);
        json.addProperty("CommentLikeCount", comment.likes.size());
        json.addProperty("CreatedBy", comment.sender.id);
        json.addProperty("CreatedDt", DATE_TIME.format(comment.created));
        json.addProperty("CommentMedia", comment.mediaUrl);
        json.addProperty("LikedByMe", comment.likes.contains(caller.id));
        return json;
    }

    JsonObject notificationJson(Notification notification) {
        JsonObject json = new JsonObject();
        json.addProperty("NotifId", notification.id);
        json.addProperty("PostId", notification.post.id);
        json.addProperty("Text", notification.text);
        json.addProperty("CreatedDt", DATE_TIME.format(notification.created));
        json.addProperty("ReadFlag", notification.read);
        return json;
    }

    /** [{"User": ...}] for the given user ids, as PostInfo and CommentLike read them. */
    JsonArray usersEntries(List<String> userIds) {
        JsonArray array = new JsonArray();
        for (String userId : userIds) {
            JsonObject entry = new JsonObject();
            entry.add("User", userJson(employees.get(userId)));
            array.add(entry);
        }
        return array;
    }

    static <T> List<T> page(List<T> all, int page) {
        int from = (page - 1) * 10;
        if (from >= all.size()) {
            return Collections.emptyList();
        }
        return all.subList(from, Math.min(all.size(), from + 10));
    }

    // ---------------------------------------------------------------- seed

    private Role role(String id, String name, boolean create, boolean delete, boolean approve, boolean dm, boolean admin) {
        Role role = new Role();
        role.id = id;
        role.name = name;
        role.viewPost = true;
        role.createPost = create;
        role.deletePost = delete;
        role.approvePost = approve;
        role.createDM = dm;
        role.deleteDM = dm;
        role.viewDM = dm;
        role.viewCompDir = true;
        role.viewProfile = true;
        role.admin = admin;
        return role;
    }

    private Employee employee(String regno, String name, String birthDate, String division, String positionAbbr,
                              String userClass, String phoneExt, String address, Role role, String password,
                              String telephone, int color) {
        Employee employee = new Employee();
        employee.id = regno;
        employee.name = name;
        employee.birthDate = birthDate;
        employee.division = division;
        employee.positionAbbr = positionAbbr;
        employee.userClass = userClass;
        employee.email = name.toLowerCase().replace(' ', '.') + "@wall.example.com";
        employee.phoneExt = phoneExt;
        employee.address = address;
        employee.role = role;
        employee.password = password;
        employee.registered = password != null;
        employee.telephone = telephone;
        employee.imageUrl = putMedia("image/png", png(color));
        seedWorkDays(employee);
        employees.put(regno, employee);
        return employee;
    }

    private Group group(String id, String name) {
        Group group = new Group();
        group.id = id;
        group.name = name;
        groups.put(id, group);
        return group;
    }

    /** Day-by-day attendance, leave and overtime for the past year, the same for each start. */
    private void seedWorkDays(Employee employee) {
        LocalDate today = LocalDate.now();
        Random random = new Random(employee.id.hashCode());
        for (LocalDate day = today.withDayOfMonth(1).minusMonths(12); !day.isAfter(today); day = day.plusDays(1)) {
            WorkDay workDay = new WorkDay();
            workDay.date = day;
            boolean weekend = day.getDayOfWeek() == DayOfWeek.SATURDAY || day.getDayOfWeek() == DayOfWeek.SUNDAY;
            int roll = random.nextInt(100);
            if (weekend) {
                workDay.status = "off";
                workDay.overtimeHours = roll < 10 ? 4 : 0;
            } else {
                workDay.status = roll < 4 ? "leave" : roll < 6 ? "sick" : roll < 8 ? "absent" : roll < 20 ? "late" : "present";
                workDay.overtimeHours = (roll % 5 == 0 && !"absent".equals(workDay.status)) ? 1.5 + random.nextInt(3) : 0;
            }
            employee.workDays.add(workDay);
        }
    }

    private void seed() {
        Role approver = role("R1", "Administrator", true, true, true, true, true);
        Role creator = role("R2", "Contributor", true, false, false, false, false);
        Role reader = role("R3", "Reader", false, false, false, false, false);

        Employee rina = employee("10001", "Rina Wijaya", "1985-02-14", "Human Resources", "HRM", "Class 8", "101",
                "Jl. Sudirman 12, Jakarta", approver, "rina1234", "+6281200010001", 0x2E86C1);
        Employee budi = employee("10002", "Budi Santoso", "1990-07-21", "Information Technology", "SE", "Class 3", "205",
                "Jl. Gatot Subroto 8, Jakarta", creator, "budi1234", "+6281200010002", 0x28B463);
        Employee sari = employee("10003", "Sari Lestari", "1993-11-03", "Finance", "ACC", "Class 5", "310",
                "Jl. Thamrin 3, Jakarta", reader, "sari1234", "+6281200010003", 0xCA6F1E);
        employee("10004", "Dewi Anggraini", "1995-04-17", "Marketing", "MKT", "Class 4", "412",
                "Jl. Kuningan 5, Jakarta", creator, null, null, 0x8E44AD);

        Group all = group("G1", "All Employees");
        Group hr = group("G2", "Human Resources");
        Group it = group("G3", "Information Technology");
        group("G4", "Finance");

        // The seed runs on its own clock, a day and a half back, so the seeded dates read naturally.
        clock = LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).minusHours(36);
        String[][] texts = {
                {"Welcome to the company wall! Share news with your colleagues here.", "rina"},
                {"The canteen is closed on Friday for maintenance.", "rina"},
                {"Server maintenance tonight from 22:00 to 23:00.", "budi"},
                {"Reminder: submit your timesheets before the 25th.", "rina"},
                {"Our new office plants have arrived.", "rina"},
                {"Blood donation day next Wednesday in the lobby.", "rina"},
                {"The VPN client has a new version, please update.", "budi"},
                {"Congratulations to the finance team on closing the quarter!", "rina"},
                {"Fire drill on Thursday at 10:00.", "rina"},
                {"New parking rules start next month.", "rina"},
                {"Team lunch photos are up.", "budi"},
                {"Town hall meeting on Monday at 09:00 in the main hall.", "rina"},
        };
        List<Post> seeded = new ArrayList<>();
        for (int i = 0; i < texts.length; i++) {
            clock = clock.plusHours(2);
            Employee author = "rina".equals(texts[i][1]) ? rina : budi;
            Group audience = i % 3 == 0 ? all : "budi".equals(texts[i][1]) ? it : hr;
            String picture = (i == 4 || i == 10) ? putMedia("image/png", png(0x17A589 + i * 0x0A0A00)) : null;
            Post post = newPost(author, audience, texts[i][0], picture, i != 1);
            if (!post.approved) {
                clock = clock.plusMinutes(30);
                approve(post, rina);
            }
            seeded.add(post);
        }
        Post newest = seeded.get(seeded.size() - 1);

        clock = clock.plusMinutes(20);
        Comment question = addComment(newest, budi, "Will it be streamed for remote staff?", null, null);
        clock = clock.plusMinutes(5);
        Comment answer = addComment(newest, rina, "Yes, the link will be sent by email.", null, question);
        clock = clock.plusMinutes(5);
        addComment(newest, sari, "Thanks!", null, null);
        answer.likes.add(budi.id);
        answer.likes.add(sari.id);
        setLike(newest, sari, true);
        setLike(newest, budi, true);
        Post drill = seeded.get(8);
        setFavourite(drill, sari, true);
        setLike(drill, sari, true);

        clock = clock.plusHours(1);
        newPost(budi, it, "Proposal: a monthly tech talk open to everyone.", null, true);
        clock = clock.plusMinutes(10);
        Post denied = newPost(budi, all, "Selling my old bicycle, ask me for details.", null, true);
        clock = clock.plusMinutes(30);
        deny(denied, rina, "Personal sales are not allowed on the company wall.");

        clock = null;
    }

    /**
     * A 64 x 64 picture in one colour with a lighter band across it, encoded as PNG: the
     * signature, an IHDR chunk (8-bit RGB), the zlib-compressed rows (each led by filter byte 0)
     * in an IDAT chunk, and IEND.
     */
    static byte[] png(int rgb) {
        int size = 64;
        ByteArrayOutputStream rows = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            rows.write(0);
            boolean band = y >= 24 && y < 40;
            for (int x = 0; x < size; x++) {
                for (int shift = 16; shift >= 0; shift -= 8) {
                    int channel = (rgb >> shift) & 0xFF;
                    rows.write(band ? channel + (255 - channel) / 2 : channel);
                }
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(rows.toByteArray());
        deflater.finish();
        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        while (!deflater.finished()) {
            compressed.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();

        ByteArrayOutputStream header = new ByteArrayOutputStream();
        writeInt(header, size);
        writeInt(header, size);
        header.write(8);
        header.write(2);
        header.write(0);
        header.write(0);
        header.write(0);

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(0x89);
        png.write('P');
        png.write('N');
        png.write('G');
        png.write('\r');
        png.write('\n');
        png.write(0x1A);
        png.write('\n');
        chunk(png, "IHDR", header.toByteArray());
        chunk(png, "IDAT", compressed.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        writeInt(out, data.length);
        out.write(typeBytes, 0, typeBytes.length);
        out.write(data, 0, data.length);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        out.write(value >>> 24);
        out.write(value >>> 16);
        out.write(value >>> 8);
        out.write(value);
    }

    static final Comparator<Post> NEWEST_APPROVED = new Comparator<Post>() {
        @Override
        public int compare(Post a, Post b) {
            return Long.compare(b.approvedOrder, a.approvedOrder);
        }
    };

    static final Comparator<Post> OLDEST_CREATED = new Comparator<Post>() {
        @Override
        public int compare(Post a, Post b) {
            return Long.compare(a.createdOrder, b.createdOrder);
        }
    };
}
