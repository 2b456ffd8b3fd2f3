/*
 * Calls library helpers the app does not call itself and checks their results. QR and bar codes
 * are decoded back with the ZXing reader, and phone checks are read together with their toast.
 * MyHttpClient talks to a local JDK HttpServer that records each request, and the type of an
 * upload body is read back. The input dialog is clicked through, the shared progress dialog is
 * reopened on a second page, and the file helpers run in a temporary folder. Wherever a context is
 * needed, the test builds a plain Activity with Robolectric.
 */
package com.pridezo.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.pridezo.network.rxrequest.RequestManager;
import com.pridezo.stationmaster.AppTestBase;
import com.pridezo.stationmaster.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cz.msebera.android.httpclient.Header;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** 基础库里应用自己没有调用的方法，照调用者的用法调用：二维码与条形码、手机号校验、MyHttpClient 收发、上传体类型、带输入框的对话框、文件工具；以及各页共用的进度框。 */
public class BaseLibraryCallsTest extends AppTestBase {

    /**
     * Reads every pixel and decodes them with ZXing's multi-format reader; a bitmap with no
     * readable code makes decode throw, which fails the test.
     */
    private static String decode(Bitmap bitmap) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
    }

    @Test
    public void qrCodeWithLogoAndBarcodeDecodeBackToTheirText() throws Exception {
        Bitmap logo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        logo.eraseColor(0xff2a70f7);
        // The QR text includes a query string and non-ASCII characters, and the code must still
        // decode with the logo added.
        assertEquals("https://m.example/share?skuId=1001&站长", decode(CreateQRBarCodeUtil.createQRImage("https://m.example/share?skuId=1001&站长", 240, 240, logo)));
        Bitmap barcode = CreateQRBarCodeUtil.getBarcode("GD0001", 100, 20);
        // A requested width of 100 gives a 200-pixel-wide bitmap.
        assertEquals(200, barcode.getWidth());
        assertEquals("GD0001", decode(barcode));
    }

    @Test
    public void phoneNumbersAreCheckedWithToast() {
        assertTrue(CheckUtil.checkPhoneNum("13812345678"));
        // isMobileNO accepts a leading 0 before eleven digits and rejects a number that starts
        // with 12.
        assertTrue(CheckUtil.isMobileNO("013812345678"));
        assertFalse(CheckUtil.isMobileNO("12812345678"));
        // Empty input fails the check and shows the prompt toast.
        assertFalse(CheckUtil.checkPhoneNum(""));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void httpClientSendsParamsAndHeaders() throws IOException {
        List<String> received = new ArrayList<>();
        // Port 0 lets the system choose a free port. The handler records the method, URI, custom
        // header and body, then answers 200 with "ok".
        HttpServer local = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        local.createContext("/", ex -> {
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // The handler runs on the server's thread, not the test thread, so the list is guarded
            // by its own lock.
            synchronized (received) {
                received.add(ex.getRequestMethod() + " " + ex.getRequestURI() + " " + ex.getRequestHeaders().getFirst("X-Station-Id") + " " + body);
            }
            byte[] answer = "ok".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, answer.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(answer);
            }
        });
        local.start();
        try {
            String url = "http://127.0.0.1:" + local.getAddress().getPort() + "/app";
            List<String> answers = new ArrayList<>();
            AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    answers.add(statusCode + " " + new String(responseBody, StandardCharsets.UTF_8));
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    answers.add("failed " + error);
                }
            };
            MyHttpClient.getHttpClient();
            RequestParams params = new RequestParams("stationId", "101");
            HashMap<String, String> headers = new HashMap<>();
            headers.put("X-Station-Id", "101");
            MyHttpClient.sendPost(Robolectric.buildActivity(Activity.class).get(), url, params, headers, handler);
            // Each send is awaited before the next one starts, so answers and requests are
            // recorded in a known order.
            waitFor(() -> answers.size() == 1);
            MyHttpClient.sendGet(Robolectric.buildActivity(Activity.class).get(), url, params, handler);
            waitFor(() -> answers.size() == 2);
            assertEquals("[200 ok, 200 ok]", answers.toString());
            // The POST carries the params in its body along with the header; the GET puts them in
            // the query string and sends no custom header and an empty body.
            assertEquals("[POST /app 101 stationId=101, GET /app?stationId=101 null ]", received.toString());
        } finally {
            // Stopped in finally so the port is released even when an assertion fails.
            local.stop(0);
        }
        File photo = new File("photo.png");
        // Only the media type of the request body is checked, so the file does not have to exist.
        assertEquals("image/png", RequestManager.getInstance().creatRequestBody("image/png", photo).contentType().toString());
    }

    @Test
    public void editTextDialogHasLabelsAndAsksForInput() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> entered = new ArrayList<>();
        MyDialog.Dialog2BtnEiteTextStrListener listener = new MyDialog.Dialog2BtnEiteTextStrListener() {
            @Override
            public void leftOnclick() {
            }

            @Override
            public void rightOnclick(String text) {
                entered.add(text);
            }

            @Override
            public void dismiss() {
            }
        };
        // The title becomes part of the empty-input toast, as the assertion below shows.
        MyDialog.dialog2BtnEiteText(activity, "师傅电话", "", true, listener);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("取消", ((TextView) dialog.findViewById(R.id.tvCancel)).getText().toString());
        assertEquals("确定", ((TextView) dialog.findViewById(R.id.tvConfirm)).getText().toString());
        dialog.findViewById(R.id.tvConfirm).performClick();
        assertEquals("请输入师傅电话", ShadowToast.getTextOfLatestToast());
        // With empty input the dialog stays open and rightOnclick is not called.
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.edit)).setText("13812345678");
        dialog.findViewById(R.id.tvConfirm).performClick();
        assertEquals("[13812345678]", entered.toString());
        // Text that is not empty goes to rightOnclick and closes the dialog.
        assertFalse(dialog.isShowing());

        // 没有标题时空输入同样留在对话框里
        MyDialog.dialog2BtnEiteText(activity, null, "", true, listener);
        Dialog untitled = ShadowDialog.getLatestDialog();
        untitled.findViewById(R.id.tvConfirm).performClick();
        assertTrue(untitled.isShowing());
        // The list still holds only the first entry.
        assertEquals("[13812345678]", entered.toString());
    }

    @Test
    public void progressDialogMovesToTheNewPage() {
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        CustomProgress.openprogress(first);
        Dialog old = ShadowDialog.getLatestDialog();
        // Opening the shared progress dialog on a second page dismisses the one shown on the
        // first.
        CustomProgress.openprogress(Robolectric.buildActivity(Activity.class).setup().get());
        assertFalse(old.isShowing());
        CustomProgress.closeprogress();
        // closeprogress hides the dialog opened last.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** 读到的文件已关闭（看本进程打开的文件），不存在的文件读出 null，源不是目录时复制失败。 */
    @Test
    public void fileUtilReadsClosesAndRefusesBadInput() throws IOException {
        File dir = Files.createTempDirectory("myfile").toFile();
        String folder = dir.getPath() + "/";
        // writeToFile creates a.txt with one line; modifyFile with true appends a second line, as
        // the read below shows.
        MyFileUtil.writeToFile("GD0001\n", folder, "a.txt");
        MyFileUtil.modifyFile(folder + "a.txt", "GD0002", true);
        assertEquals("GD0001\nGD0002\n", MyFileUtil.getString(folder, "a.txt"));
        // toRealPath resolves the temporary folder to the same form the /proc links use.
        Path read = new File(folder, "a.txt").toPath().toRealPath();
        // Each entry in /proc/self/fd is a link to a file this process holds open, so no link may
        // point at the file just read.
        for (File fd : new File("/proc/self/fd").listFiles()) {
            try {
                assertNotEquals(read, Files.readSymbolicLink(fd.toPath()));
            } catch (IOException closedMeanwhile) {
                // 列出后已关闭的描述符
            }
        }
        // Reading a missing file returns null.
        assertNull(MyFileUtil.getString(folder, "missing.txt"));
        // copy returns false when the source is a file rather than a directory.
        assertFalse(MyFileUtil.copy(folder + "a.txt", folder + "copy/"));
    }
}
