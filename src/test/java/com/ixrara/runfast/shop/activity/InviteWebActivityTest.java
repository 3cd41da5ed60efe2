/*
 * Opens InviteWebActivity with a user's avatar path, user id and promoter id, then calls its
 * bridge handlers as the page would: getInviteInfo, webDownloadIMG with a file URI, and
 * sendFriend. Replies collect in answers in order, so answers.get(n) is the n-th reply.
 */
package com.ixrara.runfast.shop.activity;

import static com.ixrara.runfast.shop.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.ixrara.runfast.shop.R;
import com.ixrara.runfast.shop.util.SharePreferenceUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMMin;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InviteWebActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> answers = new ArrayList<>();
    private BridgeWebView web;

    @Before
    public void setUp() {
        // The token and agentId preferences feed the getInviteInfo answer.
        SharePreferenceUtil.getInstance().putStringValue("token", "token-user-1");
        SharePreferenceUtil.getInstance().putStringValue("agentId", "1");
        // The storage permission is granted first, so saving a poster meets no permission request.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // avatarUrl is a path relative to the image host, and promoterId 7 ends up in the mini
        // program path.
        Intent intent = new Intent(app, InviteWebActivity.class).putExtra("avatarUrl", "upload/u1.png")
                .putExtra("userId", "1").putExtra("promoterId", 7);
        web = Robolectric.buildActivity(InviteWebActivity.class, intent).setup().get().findViewById(R.id.bridge_web_view);
    }

    @Test
    public void invitePageGetsTheUserAndToken() {
        assertEquals("https://h5.example/pages/promoteQrCode/index", shadowOf(web).getLastLoadedUrl());
        web.callHandlerFromPage("getInviteInfo", "", answers::add);
        // The avatar path is joined to the image host, and isAPP and the token are added beside
        // the user fields.
        assertEquals("{\"agentId\":\"1\",\"userHeadImg\":\"https://img.example/upload/u1.png\",\"userId\":\"1\",\"isAPP\":\"1\",\"token\":\"token-user-1\"}", answers.get(0));
    }

    @Test
    public void thePosterIsSavedToTheAlbum() throws Exception {
        // A real 4 by 4 PNG is written to a temp file, so decoding it succeeds.
        File poster = File.createTempFile("poster", ".png");
        try (FileOutputStream out = new FileOutputStream(poster)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The album folder under external storage is created first, so listing it below does not
        // return null.
        File album = new File(Environment.getExternalStorageDirectory(), "DCIM");
        album.mkdirs();
        web.callHandlerFromPage("webDownloadIMG", "{\"img\":\"" + poster.toURI() + "\"}", answers::add);
        // The reply does not arrive during the call, so the looper runs until one is added; status
        // 1 means the poster was saved.
        waitFor(() -> !answers.isEmpty());
        assertEquals("{\"status\":1}", answers.get(0));
        assertTrue(album.list().length > 0);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the legacy BitmapFactory decodes any bytes
    public void aDownloadThatIsNoImageIsReportedAsFailed() throws Exception {
        // Running the poster test first makes answers.get(0) its status 1, so this call's reply is
        // the second entry.
        thePosterIsSavedToTheAlbum();
        File page = File.createTempFile("poster", ".html");
        Files.write(page.toPath(), "<html></html>".getBytes());
        web.callHandlerFromPage("webDownloadIMG", "{\"img\":\"" + page.toURI() + "\"}", answers::add);
        // The HTML file does not decode as an image, which the handler reports as status 0.
        waitFor(() -> answers.size() > 1);
        assertEquals("{\"status\":0}", answers.get(1));
    }

    @Test
    public void invitingAFriendSharesTheMiniProgramCard() {
        // Sharing needs WeChatApp to be present.
        WeChatApp.install();
        web.callHandlerFromPage("sendFriend", "{}", answers::add);
        // UMShareAPI.lastShare holds the platform and media of the latest share request.
        assertEquals(SHARE_MEDIA.WEIXIN, UMShareAPI.lastShare.platform);
        assertEquals("sub_pages/pages/isToLogin/index?promoterId=7", ((UMMin) UMShareAPI.lastShare.media).path);
        // The share result comes back as the failure toast, with its leading space.
        assertEquals(" 分享失败", ShadowToast.getTextOfLatestToast());
    }
}
