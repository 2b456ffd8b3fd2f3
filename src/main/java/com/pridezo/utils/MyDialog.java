/*
 * Builds modal dialogs from inflated layouts, and each one is created through getDialog with the
 * MyLoadDialog style. The builders cover one- and two-button confirmations, a two-button dialog
 * with a text field, and a user agreement dialog with clickable links. Each builder fills in the
 * message and button texts, using built-in labels when a text is empty. Each button dismisses the
 * dialog first and then calls the matching listener method. The listener's dismiss callback is
 * tied only to the dialog's cancel event, so a plain dismiss() never reaches it. Most builders
 * cast the context to Activity, so callers must pass an Activity.
 */
package com.pridezo.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridezo.BaseApplication;
import com.pridezo.R;
import com.pridezo.api.CommonLibModel;
import com.pridezo.network.rxrequest.RequestListener;

public class MyDialog {


    /**
     * 获取对话框
     */
    public static Dialog getDialog(Context context, View view) {
        // Only wraps the given view in a styled dialog; callers set cancelability, listeners and
        // showing themselves.
        final Dialog dialog = new Dialog(context, R.style.MyLoadDialog);
        dialog.setContentView(view);
        return dialog;
    }

    /**
     * 两个按钮的对话框
     *
     * @param context        上下文
     * @param title          标题
     * @param listener       弹出框的监听
     */
    public static void dialog2Btn(Context context, CharSequence title, MyDialog.Dialog2Listener listener) {
        // Empty strings make the full overload fall back to its built-in left and right labels.
        dialog2Btn(context, title, "", "", listener);
    }

    /**
     * 两个按钮的对话框
     *
     * @param context  上下文
     * @param title    标题
     * @param leftStr  左边的按钮
     * @param rightStr 右边的按钮
     * @param listener 弹出框的监听
     */
    public static void dialog2Btn(Context context, CharSequence title, String leftStr, String rightStr, MyDialog.Dialog2Listener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_2_btn, null);
        final Dialog dialog = getDialog(context, view);

        LinearLayout root = view.findViewById(R.id.root);
        TextView tvCancel = view.findViewById(R.id.tvCancel);
        TextView tvConfirm = view.findViewById(R.id.tvConfirm);
        TextView tvMsg = view.findViewById(R.id.tvMsg);


        // TextUtils.isEmpty treats null and "" alike, so either one hides the message view instead
        // of leaving a blank line.
        if (TextUtils.isEmpty(title)) {
            tvMsg.setVisibility(View.GONE);
        } else {
            tvMsg.setText(title);
            tvMsg.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(leftStr)) {
            tvCancel.setText("取消");
        } else {
            tvCancel.setText(leftStr);
        }

        if (TextUtils.isEmpty(rightStr)) {
            tvConfirm.setText("确定");
        } else {
            tvConfirm.setText(rightStr);
        }

        // Tapping the root area closes the dialog through dismiss(), which does not fire the
        // cancel listener, so the caller gets no callback at all in this case.
        root.setOnClickListener((v) -> dialog.dismiss());
        tvCancel.setOnClickListener((v) -> {
            // The dialog is closed before the callback runs, so it is already gone even if the
            // listener throws.
            dialog.dismiss();
            if (listener != null) {
                listener.leftOnclick();
            }
        });

        tvConfirm.setOnClickListener((v) -> {
            dialog.dismiss();
            if (listener != null) {
                listener.rightOnclick();
            }
        });

        // Fires only when the dialog is cancelled, for example by the back key while it is
        // cancelable. It does not fire after the button taps, because those call dismiss().
        dialog.setOnCancelListener((d) -> {
            if (listener != null) {
                listener.dismiss();
            }
        });

        // The cast throws ClassCastException for a non-Activity context. Skipping show() on a
        // finishing activity avoids attaching a window to an activity that is being torn down.
        if (!((Activity) context).isFinishing()) {
            dialog.show();
        }
    }

    /**
     * 两个按钮的对话框 不消失
     *
     * @param context  上下文
     * @param title    标题
     * @param leftStr  左边的按钮
     * @param rightStr 右边的按钮
     * @param listener 弹出框的监听
     */
    public static void dialog2BtnNoClose(Context context, CharSequence title, String leftStr, String rightStr, MyDialog.Dialog2Listener listener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_2_btn, null);
        final Dialog dialog = getDialog(context, view);
        // Because the dialog is not cancelable and has no root tap handler, only the two buttons
        // close it. The cancel listener below then fires only on an explicit cancel() call.
        dialog.setCancelable(false);

        TextView tvCancel = view.findViewById(R.id.tvCancel);
        TextView tvConfirm = view.findViewById(R.id.tvConfirm);
        TextView tvMsg = view.findViewById(R.id.tvMsg);


        if (TextUtils.isEmpty(title)) {
            tvMsg.setVisibility(View.GONE);
        } else {
            tvMsg.setText(title);
            tvMsg.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(leftStr)) {
            tvCancel.setText("取消");
        } else {
            tvCancel.setText(leftStr);
        }

        if (TextUtils.isEmpty(rightStr)) {
            tvConfirm.setText("确定");
        } else {
            tvConfirm.setText(rightStr);
        }

        tvCancel.setOnClickListener((v) -> {
            dialog.dismiss();
            if (listener != null) {
                listener.leftOnclick();
            }
        });

        tvConfirm.setOnClickListener((v) -> {
            dialog.dismiss();
            if (listener != null) {
                listener.rightOnclick();
            }
        });

        dialog.setOnCancelListener((d) -> {
            if (listener != null) {
                listener.dismiss();
            }
        });

        if (!((Activity) context).isFinishing()) {
            dialog.show();
        }
    }

    /**
     * 一个按钮的对话框
     *
     * @param context        上下文
     * @param title          标题
     * @param listener       弹出框的监听
     * @param isCanDismissed 是否可以点击外部消失
     */
    public static void dialog1Btn(Context context, CharSequence title, String rightStr, MyDialog.Dialog1Listener listener, boolean isCanDismissed) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_1_btn, null);
        final Dialog dialog = getDialog(context, view);
        // isCanDismissed decides whether the back key can cancel the dialog, and so whether
        // listener.dismiss can ever be called.
        dialog.setCancelable(isCanDismissed);

        TextView tvConfirm = view.findViewById(R.id.tvConfirm);
        TextView tvMsg = view.findViewById(R.id.tvMsg);

        if (TextUtils.isEmpty(title)) {
            tvMsg.setVisibility(View.GONE);
        } else {
            tvMsg.setText(title);
            tvMsg.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(rightStr)) {
            tvConfirm.setText("确定");
        } else {
            tvConfirm.setText(rightStr);
        }

        tvConfirm.setOnClickListener((v) -> {
            dialog.dismiss();
            if (listener != null) {
                listener.centerOnclick();
            }
        });

        dialog.setOnCancelListener((d) -> {
            if (listener != null) {
                listener.dismiss();
            }
        });

        if (!((Activity) context).isFinishing()) {
            dialog.show();
        }
    }

    /**
     * 一个按钮的对话框
     *
     * @param context  上下文
     * @param title    标题
     * @param rightStr 按钮上的文字
     * @param listener 弹出框的监听
     */
    public static void dialog1Btn(Context context, CharSequence title, String rightStr, MyDialog.Dialog1Listener listener) {
        // Defaults to a cancelable dialog.
        dialog1Btn(context, title, rightStr, listener, true);
    }

    /**
     * 一个按钮的对话框
     *
     * @param context  上下文
     * @param title    标题
     * @param rightStr 按钮上的文字
     * @param listener 弹出框的监听
     */
    public static void dialog1BtnNoClose(Context context, CharSequence title, String rightStr, MyDialog.Dialog1Listener listener) {
        // The same dialog with cancelling turned off, so the button is the only way to close it.
        dialog1Btn(context, title, rightStr, listener, false);
    }


    /**
     * 两个按钮可编辑对话框
     *
     * @param context       上下文
     * @param title         标题
     * @param editTextStr   编辑框的预设文字
     * @param is_int        是否输入金额 (输入整数)
     * @param listener      弹出框的监听 String为输入框的字符串
     */
    public static void dialog2BtnEiteText(Context context, CharSequence title, CharSequence editTextStr,
                                          boolean is_int, final MyDialog.Dialog2BtnEiteTextStrListener listener) {
        // 初始化布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_2_btn_edittext_text, null);
        // 新建一个dialog
        final Dialog dialog = getDialog(context, view);

        // 初始化控件
        LinearLayout root = view.findViewById(R.id.root);
        TextView tvCancel = view.findViewById(R.id.tvCancel);
        TextView tvConfirm = view.findViewById(R.id.tvConfirm);
        TextView tvMsg = view.findViewById(R.id.tvMsg);
        // The field accepts digits only when is_int is set, and the length filter below caps input
        // at 20 characters in both modes.
        EditText edit = view.findViewById(R.id.edit);

        // 是否输入整数
        if (is_int) {
            // 设置可输入数字的对话框
            edit.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else {
            // 设置可输入文本对话框
            edit.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        // 设置输入字符的最大数
        edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});

        // 是编辑框的提示信息是否为空----为空的话将tvMsg的隐藏
        if (TextUtils.isEmpty(title)) {
            tvMsg.setVisibility(View.GONE);
        } else {
            tvMsg.setText(title);
            tvMsg.setVisibility(View.VISIBLE);
        }

        // 显示编辑框的预设值----为空的话不显示
        if (!TextUtils.isEmpty(editTextStr)) {
            edit.setText(editTextStr);
            // Places the cursor after the preset text so that typing continues at its end.
            edit.setSelection(editTextStr.length());
        }

        // 点击灰色的地方使dialog消失
        root.setOnClickListener((v) -> {
            // As in dialog2Btn, this closes through dismiss(), so the listener gets no callback.
            dialog.dismiss();
        });

        // tvCancel监听
        tvCancel.setOnClickListener((v) -> {
            dialog.dismiss();
            if (listener != null) {
                listener.leftOnclick();
            }
        });

        // tvConfirm监听
        tvConfirm.setOnClickListener((v) -> {
            // Validation runs only when a listener exists; without a listener, the tap just closes
            // the dialog.
            if (listener != null) {
                // Empty input is rejected and the dialog stays open, unless the title equals the
                // remark string. String.equals only matches another String, so a spanned title
                // with the same text is still validated. With an empty field and title X, the
                // toast reads "请输入" followed by X.
                if (TextUtils.isEmpty(edit.getText().toString()) && !context.getString(R.string.remark).equals(title)) {
                    ToastUtils.getInstance().showToast("请输入" + title);
                    return;
                } else {
                    listener.rightOnclick(edit.getText().toString());
                }
            }
            // Reached only for non-empty input, a remark-titled dialog or a missing listener; the
            // early return above keeps the dialog open in all other cases.
            dialog.dismiss();
        });

        // Cancel监听
        dialog.setOnCancelListener((d) -> {
            if (listener != null) {
                listener.dismiss();
            }
        });

        //点开dialog自动弹出键盘
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Clearing the not-focusable flags on the line before lets the window take input-method
        // focus. This always-visible mode needs that focus to raise the keyboard as soon as the
        // dialog shows.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        dialog.show();
    }

    /**
     * 隐私协议
     */
    public static void dialogUserAgreement(Context context) {
        //设置dialog的view布局
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_user_agreement, null);
        // Not cancelable, so the back key does nothing and the user must choose one of the two
        // buttons.
        final Dialog dialog = getDialog(context, rootView);
        //设置不可取消
        dialog.setCancelable(false);
        //设置dialog内容
        TextView tvInfo = rootView.findViewById(R.id.tvInfo);
        TextView tvCancel = rootView.findViewById(R.id.tv_cancel);
        TextView tvConfirm = rootView.findViewById(R.id.tv_confirm);

        //处理富文本
        SpannableStringBuilder sb = new SpannableStringBuilder();
        String titleTxt = context.getString(R.string.user_agreement);
        // The text is normalized before any spans are placed, so the offsets below index the
        // normalized text, not the raw resource string.
        titleTxt = ViewDataUtils.ToDBC(titleTxt);
        titleTxt = ViewDataUtils.stringFilter(titleTxt);
        sb.append(titleTxt);

        // Four fixed half-open ranges are used: [67,73) and [76,82), then the same pair shifted by
        // 186 to [253,259) and [262,268). The first range of each pair opens the agreement page
        // and the second opens the privacy page. Every range must lie inside the normalized text,
        // because setSpan rejects ranges past its length.
        int startgroup_focus = 67;
        int endgroup_focus = 73;
        int startgroup_focus2 = 76;
        int endgroup_focus2 = 82;
        int startgroup_focus3 = 67+186;
        int endgroup_focus3 = 73+186;
        int startgroup_focus4 = 76+186;
        int endgroup_focus4 = 82+186;
        int color = context.getResources().getColor(R.color.c_333333);
        // Each range gets a ClickableSpan for the tap and a ForegroundColorSpan with the same
        // bounds for the color.
        sb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ViewDataUtils.intentAgreeUrlWebView(context);
            }
        }, startgroup_focus, endgroup_focus, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        sb.setSpan(new ForegroundColorSpan(color), startgroup_focus, endgroup_focus, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        sb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ViewDataUtils.privacyAgreementWebView(context);
            }
        }, startgroup_focus2, endgroup_focus2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        sb.setSpan(new ForegroundColorSpan(color), startgroup_focus2, endgroup_focus2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        sb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ViewDataUtils.intentAgreeUrlWebView(context);
            }
        }, startgroup_focus3, endgroup_focus3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        sb.setSpan(new ForegroundColorSpan(color), startgroup_focus3, endgroup_focus3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        sb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ViewDataUtils.privacyAgreementWebView(context);
            }
        }, startgroup_focus4, endgroup_focus4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        sb.setSpan(new ForegroundColorSpan(color), startgroup_focus4, endgroup_focus4, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // The ClickableSpans receive taps only because a LinkMovementMethod is installed below.
        // The transparent highlight removes the background that would otherwise flash on tap.
        tvInfo.setText(sb);
        //设置超链接去掉背景色
        tvInfo.setHighlightColor(ContextCompat.getColor(context, android.R.color.transparent));
        //设置可点击文字,默认点击后会有默认背景圆角效果
        tvInfo.setMovementMethod(LinkMovementMethod.getInstance());

        //点击取消退出
        tvCancel.setOnClickListener((v) -> {
            //  请求退出app
            if (BaseApplication.getInstance().isLogined()) {
                // A logged-in user who declines is logged out when the exit request ends; a failure is
                // shown first. The dialog is dismissed at once without waiting for the request.
                CustomProgress.openprogress(context, "");
                CommonLibModel.getInstance().exitApp("", new RequestListener() {
                    @Override
                    public void requestSuccess(String url, String data, String msg) {
                        CustomProgress.closeprogress();
                        ViewDataUtils.outLogin((Activity) context);
                    }

                    @Override
                    public void requestFail(String url, String data, int code, String msg) {
                        CustomProgress.closeprogress();
                        ToastUtils.getInstance().showToast(msg);
                        ViewDataUtils.outLogin((Activity) context);
                    }

                    @Override
                    public void onCompleted(String url) {

                    }
                });
            }
            // Runs right after the exit request starts. A user who is not logged in and declines
            // simply closes the dialog and nothing is stored.
            dialog.dismiss();
        });
        //点击同意关闭弹框
        tvConfirm.setOnClickListener((v) -> {
            dialog.dismiss();
            // Only agreeing writes this key; declining leaves it unset.
            SpUtil.setSpValue("agreeUserAgreemen", true);
        });
        //显示dialog
        dialog.show();
    }

    /**
     * 设置dialog的宽度，倍率
     */
    public static void setDialogWidth(Dialog dialog) {
        Display d = dialog.getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        // Targets 80% of the display width, truncated by the int cast; for example, a 1080 px
        // display gives 864 px.
        p.width = (int) (d.getWidth() * 0.8);
    }

    /**
     * 不可取消，按返回键时直接关闭dialog（不触发取消监听）
     */
    public static void setKeyListener(final Dialog dialog) {
        // Turning cancelling off means the back key can no longer fire the dialog's cancel
        // listener.
        dialog.setCancelable(false);
        dialog.setOnKeyListener((dialogInterface, keyCode, event) -> {
            // Checking for ACTION_DOWN makes one back press dismiss the dialog once, rather than
            // on both the down and up events.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                dialog.dismiss();
            }
            // Returning false leaves the event unconsumed for default handling, which changes
            // nothing further because the dialog is not cancelable.
            return false;
        });
    }

    /**
     * 两个按钮对话框的监听
     */
    public interface Dialog2Listener {

        //左边按钮的单击事件的回调
        void leftOnclick();

        //右边按钮的单击事件的回调
        void rightOnclick();

        /**
         * Dialog消失
         */
        void dismiss();
    }

    /**
     * 两个按钮可输入dialog的监听
     */
    public interface Dialog2BtnEiteTextStrListener {

        //左边按钮的单击事件的回调
        void leftOnclick();

        //右边按钮的单击事件的回调----增加了String参数将输入的数字返回
        void rightOnclick(String text);

        /**
         * Dialog消失
         */
        void dismiss();
    }

    /**
     * 一个按钮对话框的监听
     */
    public interface Dialog1Listener {

        //按钮的单击事件的回调
        void centerOnclick();

        /**
         * Dialog消失
         */
        void dismiss();
    }
}
