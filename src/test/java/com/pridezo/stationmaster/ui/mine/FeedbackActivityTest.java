/*
 * Walks the feedback screen end to end, opened from the home screen's mine tab. It adds one photo
 * from the gallery and one from the camera, each uploaded to the test server, and previews them in
 * ViewPictureActivity. It deletes the first photo, then submits after failing both form checks.
 * The photo grid adapter's list is read directly, and photo counts are taken as its size minus
 * one, the extra entry being the add-photo slot. The final assertions read the record the server
 * stored to confirm the type, the trimmed text and the remaining attachment.
 */
package com.pridezo.stationmaster.ui.mine;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.pridezo.stationmaster.AppTestBase;
import com.pridezo.stationmaster.R;
import com.pridezo.stationmaster.bean.FeedBackPhotoBean;
import com.pridezo.stationmaster.adapter.FeedBackPhotoAdapter;
import com.pridezo.stationmaster.ui.HomeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 意见反馈（类型、相册/相机图片上传、缩略图、删除、两项校验、提交）与从反馈图片打开的图片预览。 */
public class FeedbackActivityTest extends AppTestBase {

    private static FeedbackActivity openFeedback() {
        HomeActivity home = openHomeAs("zhanzhang01", "abc12345").get();
        click(home, R.id.rbMine);
        click(home, R.id.rlFeedback);
        FeedbackActivity feedback = next(home);
        // The page counts as ready once the submit button becomes visible.
        waitFor(() -> feedback.findViewById(R.id.btnSubmit).getVisibility() == View.VISIBLE);
        return feedback;
    }

    private static View item(Activity activity, int gridId, int position) {
        GridView grid = activity.findViewById(gridId);
        // A new view for that position is taken from the adapter instead of reading laid-out grid
        // children, so it works before any layout pass.
        return grid.getAdapter().getView(position, null, grid);
    }

    private static List<FeedBackPhotoBean> photos(Activity activity) {
        return ((FeedBackPhotoAdapter) ((GridView) activity.findViewById(R.id.gvAddPhoto)).getAdapter()).getList();
    }

    private static void writeJpeg(File file) throws IOException {
        // Parent folders are created first because the camera target folder may not exist yet. The
        // image is a blank 8 by 8 RGB JPEG.
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", file);
    }

    /** 点空位，在底部对话框里选第 choice 项，返回被启动的相机或相册 Intent。 */
    private static Intent pickSource(FeedbackActivity feedback, int slot, int choice) {
        item(feedback, R.id.gvAddPhoto, slot).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((ViewGroup) ((ViewGroup) sheet.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(choice).performClick();
        return shadowOf(feedback).getNextStartedActivity();
    }

    private static void waitForPhotos(FeedbackActivity feedback, int count) {
        // One is added to count because the grid list also holds the add-photo slot.
        waitFor(() -> photos(feedback).size() == count + 1);
    }

    @Test
    public void feedbackWithPhotosIsStoredByTheServer() throws IOException {
        FeedbackActivity feedback = openFeedback();
        assertEquals("意见反馈", text(feedback, R.id.tvTitle));
        assertEquals(4, ((GridView) feedback.findViewById(R.id.gvFeedbackType)).getAdapter().getCount());

        // 没有相机权限：只申请权限，不弹选择框
        item(feedback, R.id.gvAddPhoto, 0).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        // Granting the permission only affects later clicks; the request from the earlier click is
        // left unanswered.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        Intent gallery = pickSource(feedback, 0, 1);
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        File picked = new File(feedback.getCacheDir(), "picked.jpg");
        writeJpeg(picked);
        // A file Uri is returned as the picked image. A fileUrl under the server's files path then
        // proves the upload finished.
        shadowOf(feedback).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        waitForPhotos(feedback, 1);
        String galleryUrl = photos(feedback).get(0).fileUrl;
        assertTrue(galleryUrl.startsWith(server.baseUrl() + "files/"));
        View thumb = item(feedback, R.id.gvAddPhoto, 0);
        assertEquals(View.VISIBLE, thumb.findViewById(R.id.img).getVisibility());
        assertEquals(View.VISIBLE, thumb.findViewById(R.id.imgClose).getVisibility());
        // After one photo, slot 0 shows the thumbnail with its delete icon and slot 1 becomes the
        // camera slot.
        assertEquals(View.VISIBLE, item(feedback, R.id.gvAddPhoto, 1).findViewById(R.id.imgCamera).getVisibility());

        Intent camera = pickSource(feedback, 1, 0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertTrue(output.getPath().contains("/userpicture/"));
        // The page chooses the camera output Uri, so the test writes the JPEG there itself. It
        // then reports RESULT_OK with no data intent.
        writeJpeg(new File(output.getPath()));
        shadowOf(feedback).receiveResult(camera, Activity.RESULT_OK, null);
        waitForPhotos(feedback, 2);
        String cameraUrl = photos(feedback).get(1).fileUrl;

        // 点图片打开预览，点一下照片关闭
        item(feedback, R.id.gvAddPhoto, 1).performClick();
        ViewPictureActivity viewer = next(feedback);
        // Clicking slot 1 opens the viewer on index 1, and the fragments must hold exactly the two
        // uploaded URLs.
        assertEquals(1, viewer.mPager.getCurrentItem());
        assertEquals(View.VISIBLE, viewer.guideDots.getVisibility());
        Set<String> shown = new HashSet<>();
        for (Fragment f : viewer.getSupportFragmentManager().getFragments()) {
            shown.add(((ViewPictureFragment) f).mImageUrl);
        }
        assertEquals(new HashSet<>(Arrays.asList(galleryUrl, cameraUrl)), shown);
        ViewPictureFragment page = (ViewPictureFragment) viewer.getSupportFragmentManager().getFragments().get(0);
        // Calling the photo-tap listener directly with the centre point must finish the viewer.
        page.mAttacher.getOnPhotoTapListener().onPhotoTap(page.mImageView, 0.5f, 0.5f);
        assertTrue(viewer.isFinishing());

        item(feedback, R.id.gvAddPhoto, 0).findViewById(R.id.imgClose).performClick();
        // Deleting the gallery photo leaves the camera photo plus the add slot, so the list size
        // is 2.
        assertEquals(2, photos(feedback).size());

        click(feedback, R.id.btnSubmit);
        // Submitting with no type fails first. After a type is picked, a whitespace-only
        // description fails the second check, so the content is trimmed before it is tested for
        // emptiness.
        assertEquals("请选择问题类型", ShadowToast.getTextOfLatestToast());
        // Grid position 2 is stored as fbType "3", as the assertion on the server record shows.
        item(feedback, R.id.gvFeedbackType, 2).performClick();
        type(feedback, R.id.edDescription, "   ");
        click(feedback, R.id.btnSubmit);
        assertEquals("请填写问题和意见", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.edDescription, " 派单页面偶尔卡顿 ");
        click(feedback, R.id.btnSubmit);
        waitFor(feedback::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // Only the camera photo remains as an attachment, matching the deletion above, and the
        // stored content has its padding removed.
        JsonObject stored = server.feedbacks().get(0);
        assertEquals("3", stored.get("fbType").getAsString());
        assertEquals("派单页面偶尔卡顿", stored.get("fbContent").getAsString());
        assertEquals(1, stored.getAsJsonArray("attachmentList").size());
        assertEquals(cameraUrl, stored.getAsJsonArray("attachmentList").get(0).getAsJsonObject().get("fileUrl").getAsString());
    }
}
