/*
 * Shows short Android toasts in three styles: plain system toasts, toasts built from the
 * R.layout.toast layout with text set on TextViewInfo, and full-width banner toasts at the top or
 * middle of the screen. The banner methods pass their text through getHintMessage. A caller can
 * pass one of the numeric code constants to get its fixed hint sentence, and any other string is
 * shown unchanged. Methods without a Context parameter take the application context from
 * MyApplication and return without showing anything when it is null. No state is kept between
 * calls, since each call builds a new view and Toast.
 */
package com.weltetia.fantang.project.date;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.weltetia.fantang.project.MyApplication;
import com.weltetia.fantang.project.R;

public class ToastUtil {




    //没有网络的时候
    public static void showNetworkWeakToast(Context context) {

        // The message is fixed here whatever the caller passes, and no duration is set, so the
        // Toast default applies.
        LayoutInflater inflater = LayoutInflater.from(context);
        View toastRoot = inflater.inflate(R.layout.toast, null);
        Toast toast = new Toast(context);
        toast.setView(toastRoot);
        TextView textView = (TextView) toastRoot.findViewById(R.id.TextViewInfo);
        textView.setText("网络不给力");
        toast.show();

    }

    //自定义toast消息
    public static void showToastMessage(Context context, String toastMessage) {
        // Same layout as the weak-network toast but with caller text; a null message leaves the
        // TextView empty.
        LayoutInflater inflater = LayoutInflater.from(context);
        View toastRoot = inflater.inflate(R.layout.toast, null);
        Toast toast = new Toast(context);
        toast.setView(toastRoot);
        TextView textView = (TextView) toastRoot.findViewById(R.id.TextViewInfo);
        textView.setText(toastMessage);
        toast.show();
    }

    //自定义顶部toast消息
    public static final String postTopicCode = "1";
    public static final String replyCode = "2";
    public static final String followUserCode = "3";
    public static final String sendMessageCode = "4";
    public static final String joinCircleCode = "5";
    public static final String followCircleCode = "6";
    public static final String locationFailCode = "7";
    public static final String favoriteCode = "8";
    public static final String uploadImageCode = "9";
    public static final String pregnancyTaskCode = "10";



    /**
     * Works like showLoginHintTop but takes the vertical offset from the caller: offsetY 0 puts
     * the banner flush at the top edge, and 68 matches showLoginHintTop.
     */
    public static void showHintAtOffset(Context context, String toastMessage, int offsetY) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View toastRoot = inflater.inflate(R.layout.toast, null);
        // Inflating with a null parent drops the root's XML layout params, so full width is set
        // here; only this method does so.
        toastRoot.setLayoutParams(
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        Toast toast = new Toast(context);
        toast.setView(toastRoot);
        TextView textView = (TextView) toastRoot.findViewById(R.id.TextViewInfo);
        textView.setTextColor(19);
        toastRoot.setBackgroundResource(R.mipmap.message_line);
        textView.setText(getHintMessage(toastMessage));
        textView.setTextColor(Color.parseColor("#75886B"));
        // Because of Gravity.TOP, offsetY is measured in pixels down from the top edge.
        toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, offsetY);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Resolves the string resource first; a resource text equal to a code such as "3" still shows
     * that code's hint.
     */
    public static void showHintRes(Context context, int messageResId) {
        showLoginHintTop(context, context.getResources().getString(messageResId));
    }

    /**
     * Same as showHintRes but with the application context, so no caller Context is needed.
     */
    public static void showAppHintRes(int messageResId) {
        Context context = MyApplication.getAppContext();
        if (context == null) return;
        showLoginHintTop(context, context.getResources().getString(messageResId));
    }

    public static void showLoginHintTop(Context context, String toastMessage) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View toastRoot = inflater.inflate(R.layout.toast, null);
        Toast toast = new Toast(context);
        toast.setView(toastRoot);
        TextView textView = (TextView) toastRoot.findViewById(R.id.TextViewInfo);
        textView.setTextColor(19);
        toastRoot.setBackgroundResource(R.mipmap.message_line);
        textView.setText(getHintMessage(toastMessage));
        textView.setTextColor(Color.parseColor("#75886B"));
        // The offset is fixed at 68 pixels below the top.
        toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 68);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showLoginHintBottom(Context context, String toastMessage) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View toastRoot = inflater.inflate(R.layout.toast, null);
        Toast toast = new Toast(context);
        toast.setView(toastRoot);
        TextView textView = (TextView) toastRoot.findViewById(R.id.TextViewInfo);
        textView.setTextColor(19);
        toastRoot.setBackgroundResource(R.mipmap.message_line);
        textView.setText(getHintMessage(toastMessage));
        textView.setTextColor(Color.parseColor("#75886B"));
        // With CENTER_VERTICAL, the 68-pixel offset places the banner 68 pixels below the screen's
        // vertical centre.
        toast.setGravity(Gravity.CENTER_VERTICAL | Gravity.FILL_HORIZONTAL, 0, 68);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Compares each constant against the code in turn and returns the first hint that matches. For
     * example, "7" gives the location-failure hint and "hello" returns "hello". A null code
     * matches nothing and comes back as null.
     */
    private static String getHintMessage(String code) {
        if (postTopicCode.equals(code)) {
            return "亲，要先登录才能发表新话题哟!";
        } else if (replyCode.equals(code)) {
            return "亲，要先登录才能发表回复哟!";
        } else if (followUserCode.equals(code)) {
            return "亲，要先登录才能关注TA哟!";
        } else if (sendMessageCode.equals(code)) {
            return "亲，要先登录才能发送短消息哟!";
        } else if (joinCircleCode.equals(code)) {
            return "亲，要先登录才能添加圈子哟!";
        } else if (followCircleCode.equals(code)) {
            return "亲，要先登录才能关注圈子哟!";
        } else if (locationFailCode.equals(code)) {
            return "亲，定位失败，请手动选择所在城市吧";
        } else if (favoriteCode.equals(code)) {
            return "亲，要先登录才能收藏哟!";
        } else if (uploadImageCode.equals(code)) {
            return "亲，要先登录才能上传图片哟!";
        } else if (pregnancyTaskCode.equals(code)) {
            return "亲爱的准妈妈，您本周的任务还未完成哦，去完成孕期任务生成自己独一无二的孕妈懒人日记吧";
        }
        return code;
    }

    public static void showAppToast(String toastMessage) {
        Context context = MyApplication.getAppContext();
        if (context == null) {
            return;
        }
        // Concatenating with "" turns a null message into the text "null" before makeText receives
        // it.
        Toast.makeText(context, "" + toastMessage, Toast.LENGTH_SHORT).show();
    }

    public static void showAppCenteredToast(String toastMessage) {
        Context context = MyApplication.getAppContext();
        if (context == null) return;
        // Unlike showAppToast, the message is passed as given; Gravity.CENTER with zero offsets
        // centres the toast.
        Toast toast = Toast.makeText(context, toastMessage, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showAppToastRes(int messageResId) {
        Context context = MyApplication.getAppContext();
        if (context == null) {
            return;
        }
        // The resource overload of makeText resolves the id itself, and an unknown id throws
        // Resources.NotFoundException.
        Toast.makeText(context, messageResId, Toast.LENGTH_SHORT).show();
    }

    /**
     * These Context-taking variants do not check for null, so the caller must supply a usable
     * Context.
     */
    public static void showToastRes(Context context, int messageResId) {
        Toast.makeText(context, messageResId, Toast.LENGTH_SHORT).show();
    }

    public static void showShortToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
