/*
 * Part of the in-memory replacement of the app's backend server (see BackendServer): the routes of
 * PostsService and PostInfoService (feed, create, edit, delete, likes, favourites, views,
 * approval, the pending / favourite / to-approve lists and their counts).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import backend.BackendServer.Answer;
import backend.BackendServer.Refusal;

final class PostRoutes {

    private final Store store;

    PostRoutes(Store store) {
        this.store = store;
    }

    /** The posts of the page as JSON; a view is recorded for each feed post served. */
    private JsonArray pageJson(List<Store.Post> all, int page, Store.Employee caller) {
        JsonArray array = new JsonArray();
        for (Store.Post post : Store.page(all, page)) {
            if (post.approved) {
                post.viewers.add(caller.id);
            }
            array.add(store.postJson(post, caller));
        }
        return array;
    }

    /** ?page=[&keyword=] : approved posts, newest first, 10 a page. */
    Answer feed(Call call, Store.Employee caller) {
        int page = call.requirePage();
        String keyword = call.get("keyword");
        List<Store.Post> list = new ArrayList<>();
        for (Store.Post post : store.posts.values()) {
            if (post.approved && (keyword == null || matches(post, keyword))) {
                list.add(post);
            }
        }
        Collections.sort(list, Store.NEWEST_APPROVED);
        return BackendServer.ok(pageJson(list, page, caller));
    }

    private static boolean matches(Store.Post post, String keyword) {
        String needle = keyword.trim().toLowerCase(Locale.ROOT);
        return (post.text != null && post.text.toLowerCase(Locale.ROOT).contains(needle))
                || post.submitter.name.toLowerCase(Locale.ROOT).contains(needle)
                || post.group.name.toLowerCase(Locale.ROOT).contains(needle);
    }

    /** ?postid= : Post. */
    Answer byId(Call call, Store.Employee caller) {
        Store.Post post = store.visiblePost(call.require("postid"), caller);
        if (post.approved) {
            post.viewers.add(caller.id);
        }
        return BackendServer.ok(store.postJson(post, caller));
    }

    /** ?postid=&page= : {LikedTotal, LikedData, ViewerTotal, ViewerdData}, lists of {User}, latest first. */
    Answer info(Call call, Store.Employee caller) {
        Store.Post post = store.visiblePost(call.require("postid"), caller);
        int page = call.requirePage();
        List<String> likers = new ArrayList<>(post.likes.keySet());
        Collections.reverse(likers);
        List<String> viewers = new ArrayList<>(post.viewers);
        Collections.reverse(viewers);
        JsonObject data = new JsonObject();
        data.addProperty("LikedTotal", likers.size());
        data.add("LikedData", store.usersEntries(Store.page(likers, page)));
        data.addProperty("ViewerTotal", viewers.size());
        data.add("ViewerdData", store.usersEntries(Store.page(viewers, page)));
        return BackendServer.ok(data);
    }

    /** postid, type (like | favorite), flag (true | false). */
    Answer setPost(Call call, Store.Employee caller) {
        Store.Post post = store.visiblePost(call.require("postid"), caller);
        String type = call.require("type");
        boolean flag = call.requireBoolean("flag");
        if (type.equals("like")) {
            store.setLike(post, caller, flag);
            return BackendServer.ok(null, flag ? "You like this post." : "You no longer like this post.",
                    flag ? "Anda menyukai postingan ini." : "Anda tidak lagi menyukai postingan ini.");
        } else if (type.equals("favorite")) {
            store.setFavourite(post, caller, flag);
            return BackendServer.ok(null, flag ? "Added to your favourites." : "Removed from your favourites.",
                    flag ? "Ditambahkan ke favorit Anda." : "Dihapus dari favorit Anda.");
        }
        throw Call.invalid("type");
    }

    /**
     * Multipart posttext, allowcomment, group, file fileupload: the saved Post. A role that may
     * approve publishes at once; any other post waits for an approver.
     */
    Answer create(Call call, Store.Employee caller) {
        if (!caller.role.createPost) {
            throw new Refusal("Your role may not create posts.", "Peran Anda tidak boleh membuat postingan.");
        }
        String text = postText(call);
        Store.Group group = group(call);
        boolean allowComment = call.requireBoolean("allowcomment");
        Call.Upload upload = call.files.get("fileupload");
        if (text == null && upload == null) {
            throw new Refusal("Write something or add a picture.", "Tulis sesuatu atau tambahkan gambar.");
        }
        String mediaUrl = upload == null ? null : store.putMedia(upload.contentType, upload.bytes);
        Store.Post post = store.newPost(caller, group, text, mediaUrl, allowComment);
        return BackendServer.ok(store.postJson(post, caller),
                post.approved ? "Your post is published." : "Your post is waiting for approval.",
                post.approved ? "Postingan Anda telah diterbitkan." : "Postingan Anda menunggu persetujuan.");
    }

    /**
     * Multipart postId, posttext, allowcomment, group, optional file fileupload (without one the
     * picture stays): the saved Post. Only its submitter edits it; unless their role may approve,
     * it waits for approval again.
     */
    Answer edit(Call call, Store.Employee caller) {
        Store.Post post = store.posts.get(call.require("postId"));
        if (post == null || post.submitter != caller) {
            throw new Refusal("The post was not found.", "Postingan tidak ditemukan.");
        }
        String text = postText(call);
        Store.Group group = group(call);
        boolean allowComment = call.requireBoolean("allowcomment");
        Call.Upload upload = call.files.get("fileupload");
        if (text == null && upload == null && post.mediaUrl == null) {
            throw new Refusal("Write something or add a picture.", "Tulis sesuatu atau tambahkan gambar.");
        }
        post.text = text;
        post.group = group;
        post.allowComment = allowComment;
        if (upload != null) {
            post.mediaUrl = store.putMedia(upload.contentType, upload.bytes);
        }
        post.reason = null;
        if (caller.role.approvePost) {
            store.approve(post, caller);
        } else {
            post.approved = false;
            post.reviewerId = null;
            post.approvalBy = null;
            post.approvedAt = null;
        }
        return BackendServer.ok(store.postJson(post, caller),
                post.approved ? "Your post is saved." : "Your post is saved and waiting for approval.",
                post.approved ? "Postingan Anda tersimpan." : "Postingan Anda tersimpan dan menunggu persetujuan.");
    }

    private static String postText(Call call) {
        String text = call.get("posttext");
        return text == null || text.trim().isEmpty() || text.equals("null") ? null : text;
    }

    private Store.Group group(Call call) {
        Store.Group group = store.groups.get(call.require("group"));
        if (group == null) {
            throw new Refusal("Choose the audience of the post.", "Pilih audiens postingan.");
        }
        return group;
    }

    /** postid: by a role that may delete, the submitter, or its approver. */
    Answer delete(Call call, Store.Employee caller) {
        Store.Post post = store.visiblePost(call.require("postid"), caller);
        if (!caller.role.deletePost && post.submitter != caller && !caller.id.equals(post.approvalBy)) {
            throw new Refusal("You may not delete this post.", "Anda tidak boleh menghapus postingan ini.");
        }
        store.removePost(post);
        return BackendServer.ok(null, "The post is deleted.", "Postingan telah dihapus.");
    }

    /** postid, approval (true | false), reason (optional). */
    Answer approval(Call call, Store.Employee caller) {
        if (!caller.role.approvePost) {
            throw new Refusal("Your role may not approve posts.", "Peran Anda tidak boleh menyetujui postingan.");
        }
        Store.Post post = store.posts.get(call.require("postid"));
        if (post == null || post.approved) {
            throw new Refusal("The post is not waiting for approval.", "Postingan tidak sedang menunggu persetujuan.");
        }
        boolean approval = call.requireBoolean("approval");
        if (approval) {
            store.approve(post, caller);
            post.reason = call.get("reason");
            return BackendServer.ok(null, "The post is approved.", "Postingan telah disetujui.");
        }
        store.deny(post, caller, call.get("reason"));
        return BackendServer.ok(null, "The post is denied.", "Postingan telah ditolak.");
    }

    /** ?page=[&dir=asc] : the caller's posts not approved (waiting or denied), newest first. */
    Answer pending(Call call, Store.Employee caller) {
        int page = call.requirePage();
        List<Store.Post> list = new ArrayList<>();
        for (Store.Post post : store.posts.values()) {
            if (post.submitter == caller && !post.approved) {
                list.add(post);
            }
        }
        sortByCreation(list, call);
        return BackendServer.ok(pageJson(list, page, caller));
    }

    /** ?page=[&dir=asc] : posts waiting for review, for roles that may approve; newest first. */
    Answer toApprove(Call call, Store.Employee caller) {
        if (!caller.role.approvePost) {
            throw new Refusal("Your role may not approve posts.", "Peran Anda tidak boleh menyetujui postingan.");
        }
        int page = call.requirePage();
        List<Store.Post> list = new ArrayList<>();
        for (Store.Post post : store.posts.values()) {
            if (post.awaitingReview()) {
                list.add(post);
            }
        }
        sortByCreation(list, call);
        return BackendServer.ok(pageJson(list, page, caller));
    }

    private static void sortByCreation(List<Store.Post> list, Call call) {
        Collections.sort(list, Store.OLDEST_CREATED);
        if (!"asc".equals(call.get("dir"))) {
            Collections.reverse(list);
        }
    }

    /** ?page=[&dir=asc] : approved posts the caller favourited, latest favourite first. */
    Answer favourites(Call call, Store.Employee caller) {
        int page = call.requirePage();
        final String me = caller.id;
        List<Store.Post> list = new ArrayList<>();
        for (Store.Post post : store.posts.values()) {
            if (post.approved && post.favourites.containsKey(me)) {
                list.add(post);
            }
        }
        Collections.sort(list, new Comparator<Store.Post>() {
            @Override
            public int compare(Store.Post a, Store.Post b) {
                return Long.compare(b.favourites.get(me), a.favourites.get(me));
            }
        });
        if ("asc".equals(call.get("dir"))) {
            Collections.reverse(list);
        }
        return BackendServer.ok(pageJson(list, page, caller));
    }

    /** {PendingPostCount, NeedsApprovalCount}. */
    Answer counts(Store.Employee caller) {
        int pending = 0;
        int needsApproval = 0;
        for (Store.Post post : store.posts.values()) {
            if (post.submitter == caller && !post.approved) {
                pending++;
            }
            if (caller.role.approvePost && post.awaitingReview()) {
                needsApproval++;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("PendingPostCount", pending);
        data.addProperty("NeedsApprovalCount", needsApproval);
        return BackendServer.ok(data);
    }
}
