/*
 * Part of the in-memory replacement of the app's backend server (see BackendServer): the routes of
 * CommentsService (comments paged, create with optional picture and parent, delete, likes).
 */
package backend;

import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import backend.BackendServer.Answer;
import backend.BackendServer.Refusal;

final class CommentRoutes {

    private final Store store;

    CommentRoutes(Store store) {
        this.store = store;
    }

    private Store.Comment comment(String commentId) {
        Store.Comment comment = store.comments.get(commentId);
        if (comment == null) {
            throw new Refusal("The comment was not found.", "Komentar tidak ditemukan.");
        }
        return comment;
    }

    /** ?postid=&page= : the post's comments, oldest first, 10 a page. */
    Answer list(Call call, Store.Employee caller) {
        Store.Post post = store.visiblePost(call.require("postid"), caller);
        int page = call.requirePage();
        List<Store.Comment> list = new ArrayList<>();
        for (Store.Comment comment : store.comments.values()) {
            if (comment.post == post) {
                list.add(comment);
            }
        }
        Collections.sort(list, new Comparator<Store.Comment>() {
            @Override
            public int compare(Store.Comment a, Store.Comment b) {
                return Long.compare(a.order, b.order);
            }
        });
        JsonArray array = new JsonArray();
        for (Store.Comment comment : Store.page(list, page)) {
            array.add(store.commentJson(comment, caller));
        }
        return BackendServer.ok(array);
    }

    /**
     * Multipart postid, commentparent (optional), commenttext (optional), file commentmedia
     * (optional): the saved PostComment. The post's submitter gets a notification.
     */
    Answer create(Call call, Store.Employee caller) {
        Store.Post post = store.visiblePost(call.require("postid"), caller);
        if (!post.allowComment) {
            throw new Refusal("Comments are turned off for this post.", "Komentar dinonaktifkan untuk postingan ini.");
        }
        Store.Comment parent = null;
        if (call.get("commentparent") != null) {
            parent = store.comments.get(call.get("commentparent"));
            if (parent == null || parent.post != post) {
                throw new Refusal("The comment you reply to was not found.", "Komentar yang Anda balas tidak ditemukan.");
            }
        }
        String text = call.get("commenttext");
        if (text != null && text.trim().isEmpty()) {
            text = null;
        }
        Call.Upload upload = call.files.get("commentmedia");
        if (text == null && upload == null) {
            throw new Refusal("Write a comment or add a picture.", "Tulis komentar atau tambahkan gambar.");
        }
        String mediaUrl = upload == null ? null : store.putMedia(upload.contentType, upload.bytes);
        Store.Comment comment = store.addComment(post, caller, text, mediaUrl, parent);
        return BackendServer.ok(store.commentJson(comment, caller), "Your comment is posted.", "Komentar Anda telah dikirim.");
    }

    /** commentid: by its sender, the post's submitter or reviewer, or an admin. */
    Answer delete(Call call, Store.Employee caller) {
        Store.Comment comment = comment(call.require("commentid"));
        Store.Post post = comment.post;
        if (comment.sender != caller && post.submitter != caller && !caller.id.equals(post.reviewerId)
                && !caller.role.admin) {
            throw new Refusal("You may not delete this comment.", "Anda tidak boleh menghapus komentar ini.");
        }
        store.removeComment(comment);
        return BackendServer.ok(null, "The comment is deleted.", "Komentar telah dihapus.");
    }

    /** commentid, flag (true | false). */
    Answer like(Call call, Store.Employee caller) {
        Store.Comment comment = comment(call.require("commentid"));
        store.visiblePost(comment.post.id, caller);
        if (call.requireBoolean("flag")) {
            comment.likes.add(caller.id);
        } else {
            comment.likes.remove(caller.id);
        }
        return BackendServer.ok(null);
    }

    /** ?commentid= : [{User}] of those who like the comment. */
    Answer likes(Call call, Store.Employee caller) {
        Store.Comment comment = comment(call.require("commentid"));
        store.visiblePost(comment.post.id, caller);
        return BackendServer.ok(store.usersEntries(new ArrayList<>(comment.likes)));
    }
}
