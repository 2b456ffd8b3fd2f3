/*
 * Exercises product sharing from a logged-in home screen. ShareImageUtil asks the server for the
 * product, renders a picture, saves it to a file and starts ShareActivity with that file's path as
 * an extra. The test decodes the QR code from the saved image with ZXing. It then builds
 * ShareActivity from the captured intent to check the title and the displayed bitmap. A refused
 * product id must produce the server's message and no share page.
 */
package com.pridezo.stationmaster.ui;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.pridezo.stationmaster.AppTestBase;
import com.pridezo.stationmaster.R;
import com.pridezo.utils.ShareImageUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** 商品分享：商品详情与分享接口、生成带二维码的图片、保存并打开分享页；接口拒绝时提示。 */
public class ShareActivityTest extends AppTestBase {

    private HomeActivity openHome() {
        return openHomeAs("zhanzhang01", "abc12345").get();
    }

    /** 应用上下文启动的分享页（首页还会启动定位权限申请），没有时为 null。 */
    private static Intent sharePage() {
        // The application's started-activity queue is drained while searching, so intents before
        // the match are consumed and a later call only sees newer ones.
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        for (Intent i = app.getNextStartedActivity(); i != null; i = app.getNextStartedActivity()) {
            if (i.getComponent() != null && ShareActivity.class.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        return null;
    }

    @Test
    public void shareRendersSavesAndShowsThePicture() throws Exception {
        HomeActivity home = openHome();
        ShareImageUtil.getInstance().onClickShare(home, "share", "8001");
        // A one-element array lets the lambda store the matching intent, since captured locals
        // must be effectively final.
        Intent[] started = {null};
        waitFor(() -> (started[0] = sharePage()) != null);
        Intent intent = started[0];
        File saved = new File(intent.getStringExtra("share_image_url"));

        BufferedImage picture = ImageIO.read(saved);
        assertEquals(750, picture.getWidth());
        // The QR code is read from a 200 by 200 square inset 30 pixels from the bottom-right
        // corner. That gives x = 750 - 30 - 200 = 520 and y = height - 230, with scansize 200
        // matching the region width.
        int[] qr = picture.getRGB(750 - 30 - 200, picture.getHeight() - 30 - 200, 200, 200, null, 0, 200);
        String content = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(200, 200, qr)))).getText();
        // Decoding succeeds only if the rendered code is intact, and the text must carry the
        // product id 8001 and the sharer parameter.
        assertEquals("https://m.example/goods/8001?sharer=1001", content);

        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        assertEquals("分享", text(share, R.id.tvTitle));
        BitmapDrawable shown = (BitmapDrawable) ((ImageView) share.findViewById(R.id.ivShare)).getDrawable();
        // Matching heights tie the displayed bitmap to the saved file.
        assertEquals(picture.getHeight(), shown.getBitmap().getHeight());
    }

    @Test
    public void refusedCallShowsItsMessage() {
        HomeActivity home = openHome();
        ShareImageUtil.getInstance().onClickShare(home, "share", "9999");
        assertEquals("商品不存在", waitForToast());
        // Null here means the refusal stopped the flow before any share page was started.
        assertNull(sharePage());
    }
}
