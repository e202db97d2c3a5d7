/*
 * Builds and shows the app's custom pop-up dialogs: confirm/cancel prompts, a new-user reward
 * card, phone-number entry, an HTML rules viewer, a customer-service chooser, an update prompt
 * with a progress bar, and agreement and rebind prompts. Each show method creates the dialog and
 * calls show() first, then inflates its own layout, binds texts and click handlers, and swaps that
 * layout into the dialog's window, sized from a fraction of the screen width. Clicks are reported
 * back through one of two listener interfaces. Most methods take a needDismiss flag, where 0 means
 * call the listener and any other value means only close.
 */
package com.selvolor.tuanduoduo.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.plattysoft.leonids.ParticleSystem;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.TDDApplication;
import com.selvolor.tuanduoduo.WebViewActivity;
import com.selvolor.tuanduoduo.fragment.HomeFragment;

/**
 * Stateless holder of static helpers; each call builds a fresh dialog whose views are captured
 * only by its own click handlers.
 */
public final class DialogUtils {

    /**
     * Callback for the button-style dialogs; each dialog invokes only the subset of methods its
     * buttons map to, and only when the listener is non-null.
     */
    public interface OnButtonEventListener {

        void onConfirm();

        void onCancel();

        /**
         * Receives the typed phone number from the phone dialog, or an empty string from the
         * new-user and customer-service dialogs.
         */
        void onSubmit(String phoneReal);
    }

    public interface UpdateOnButtonEventListener {

        /**
         * Hands over the progress bar and the still-open dialog, so the receiver drives download
         * progress and decides when to dismiss.
         */
        void onConfirm(NumberProgressBar progressBar, AlertDialog appDialog);

        void onCancel();
    }


    /**
     * When needDismiss is 0, confirm dismisses and then calls onConfirm; for any other value
     * confirm only dismisses. Cancel always dismisses and calls onCancel.
     */
    public static final void showDialog(Context ctx, String strMsg, String btnCancelTxt,
                                        String btnConfirmTxt, boolean cancelable,
                                        final OnButtonEventListener btnListener, int needDismiss) {
        final AlertDialog dialog = new AlertDialog.Builder(ctx).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(cancelable);
        // show() must come before getWindow().setContentView, because AlertDialog installs its
        // default layout while being shown and would otherwise overwrite the custom view.
        dialog.show();
        LayoutInflater inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.coustom_dialog_layout,
                null);
        TextView tvTx = (TextView) contentView
                .findViewById(R.id.tv_msg);
        tvTx.setText(strMsg);
        Button btnOk = (Button) contentView.findViewById(R.id.btnConfirm);
        btnOk.setText(btnConfirmTxt);
        btnOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (needDismiss == 0) {
                    dialog.dismiss();
                    if (null != btnListener)
                        btnListener.onConfirm();
                } else {
                    dialog.dismiss();
                }
            }
        });
        Button btnCancel = (Button) contentView.findViewById(R.id.btnCancel);
        btnCancel.setText(btnCancelTxt);
        btnCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (null != btnListener)
                    btnListener.onCancel();
            }
        });
        int width = TDDApplication.getScreenWidth(ctx);
        dialog.getWindow().setContentView(contentView);
        // Width is five sixths of the screen: for a 1080 px screen, 1080 * 2.5 / 3 = 900 px.
        // Height wraps the content.
        dialog.getWindow().setLayout((int) ((double) width * 2.5d / 3d),
                ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    /**
     * Shows the new-user card on a transparent-background style; needDismiss picks between a claim
     * mode (0) and a use mode (non-zero) for both the labels and the click behaviour.
     */
    public static final void showNewComerDialog(Context ctx, String strMsg, boolean cancelable, final OnButtonEventListener btnListener, int needDismiss) {
        int width = TDDApplication.getScreenWidth(ctx);

        final AlertDialog dialog = new AlertDialog.Builder(ctx, R.style.NoBackGroundDialog).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(cancelable);
        dialog.show();
        LayoutInflater inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.cusdialog_activityt,
                null);
        LinearLayout newComerLv = (LinearLayout) contentView.findViewById(R.id.new_commer_lv);
        TextView content = (TextView) contentView
                .findViewById(R.id.content);
        content.setText(strMsg);
        TextView noUse = (TextView) contentView.findViewById(R.id.state);
        TextView newBtn = (TextView) contentView.findViewById(R.id.new_btn);
        // In claim mode the state text is hidden and the button gets the claim label; otherwise
        // the state text shows and the button gets the use label.
        if (needDismiss == 0) {
            noUse.setVisibility(View.GONE);
            newBtn.setText("领取福利");
        } else {
            noUse.setVisibility(View.VISIBLE);
            newBtn.setText("立即使用");
        }
        newBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Claiming does not close the dialog: it reports onSubmit("") and plays a one-shot
                // coin burst from the button, so the user sees the reward fly out.
                if (needDismiss == 0) {
                    if (null != btnListener)
                        btnListener.onSubmit("");
                    // The particle system is built on HomeFragment.mAty rather than ctx, with up
                    // to 1000 particles, each living 3000 ms.
                    ParticleSystem ps = new ParticleSystem(HomeFragment.mAty, 1000, R.mipmap.coin_normal, 3000);
                    // Speed 0.05 to 0.2 in any direction (0 to 360 degrees), spinning at 30,
                    // falling under acceleration pointed at 90 degrees; oneShot emits 40 particles
                    // from the button's position.
                    ps.setSpeedModuleAndAngleRange(0.05f, 0.2f, 0, 360)
                            .setRotationSpeed(30)
                            .setAcceleration(0f, 90)
                            .oneShot(newBtn, 40);
                } else {
                    dialog.dismiss();
                }
            }
        });
        ImageView close = (ImageView) contentView.findViewById(R.id.close);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        LinearLayout newCommer = (LinearLayout) contentView.findViewById(R.id.new_commer_lv);
        // The card is sized from screen width with integer math: on a 1080 px screen, 1080 * 867 /
        // 1000 = 936 px wide and 1080 * 765 / 1000 = 826 px tall.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                (width * 867 / 1000, width * 765 / 1000);
        layoutParams.gravity = Gravity.CENTER;
        newCommer.setLayoutParams(layoutParams);
        dialog.getWindow().setContentView(contentView);
        dialog.getWindow().setLayout((int) ((double) width * 2.5d / 2.6d),
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Null-safe close that dismisses only a dialog currently showing, so callers can invoke it on
     * stale or already-closed dialogs.
     */
    public static void closeDialog(Dialog dialog) {
        if (null != dialog) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * defaultPhone becomes the hint and fixPhone the prefilled text, so an empty fixPhone shows
     * the hint instead.
     */
    public static final void showInputPhoneDialog(Context ctx, String strMsg, String defaultPhone, String fixPhone,
                                                  boolean cancelable, final OnButtonEventListener btnListener,
                                                  int needDismiss) {
        // A plain Dialog needs FEATURE_NO_TITLE requested before show(), otherwise the window
        // reserves a title area above the custom view.
        final Dialog dialog = new Dialog(ctx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(cancelable);
        dialog.show();
        LayoutInflater inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.inputphone_dialog_layout, null);
        TextView tvTx = (TextView) contentView
                .findViewById(R.id.tv_msg);
        tvTx.setText(strMsg);
        final EditText etxtPhone = (EditText) contentView.findViewById(R.id.etxt_phone);
        etxtPhone.setHint(defaultPhone);
        etxtPhone.setText(fixPhone);
        TextView hit = (TextView) contentView.findViewById(R.id.dialog_hit);
        // The hint line below the field is shown only when needDismiss is non-zero.
        if (needDismiss == 0) {
            hit.setVisibility(View.GONE);
        } else {
            hit.setVisibility(View.VISIBLE);
        }
        final Button btnOk = (Button) contentView.findViewById(R.id.btn_submit);

        btnOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With needDismiss 0 the number must pass Utils.isMobileNO before onSubmit fires
                // and the dialog closes; a failing number shows a toast and leaves the dialog open
                // for correction.
                if (needDismiss == 0) {
                    String txPhoneReal = etxtPhone.getText().toString();
                    if (Utils.isMobileNO(txPhoneReal)) {
                        if (null != btnListener)
                            btnListener.onSubmit(txPhoneReal);
                        dialog.dismiss();
                    } else {
                        ToastUtils.show(ctx, "请输入正确的手机号");
                        return;
                    }
                } else {
                    // With needDismiss non-zero the raw text is submitted unchecked and the dialog
                    // stays open, leaving closing to the caller or the close icon.
                    if (null != btnListener)
                        btnListener.onSubmit(etxtPhone.getText().toString());
                }
            }
        });
        // The close icon dismisses without any listener call, so the caller is not told the dialog
        // was abandoned.
        ImageView close = (ImageView) contentView.findViewById(R.id.close);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        int width = TDDApplication.getScreenWidth(ctx);
        dialog.getWindow().setContentView(contentView);
        // Five thirds... no: 2.5 / 2.6 of the width, about 96%: 1080 px gives 1038 px.
        dialog.getWindow().setLayout((int) ((double) width * 2.5d / 2.6d),
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Shows a dated rules text rendered as HTML in a WebView, with a close icon as its only
     * action.
     */
    public static final void showInternalRuleDialog(Context ctx, String strDate, String strContext, boolean cancelable) {
        final Dialog dialog = new Dialog(ctx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(cancelable);
        dialog.show();
        LayoutInflater inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.internal_rule_dialog_layout, null);
        TextView ruleDate = (TextView) contentView.findViewById(R.id.rule_date);
        ruleDate.setText(strDate);

        WebView contexts = (WebView) contentView.findViewById(R.id.rule_context);
        contexts.getSettings().setDefaultTextEncodingName("utf-8");
        contexts.getSettings().setDefaultFontSize(12);
        // The text is first passed through HtmlFormat.getNewContent, then loaded with no base URL,
        // so relative links and resources in it have nothing to resolve against.
        contexts.loadDataWithBaseURL(null, HtmlFormat.getNewContent(strContext), "text/html", "utf-8", null);

        ImageView close = (ImageView) contentView.findViewById(R.id.close);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        int width = TDDApplication.getScreenWidth(ctx);
        dialog.getWindow().setContentView(contentView);
        dialog.getWindow().setLayout((int) ((double) width * 2.5d / 2.6d),
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Customer-service chooser with three actions: the online entry maps to onSubmit(""), the
     * confirm text to onConfirm and the cancel row to onCancel.
     */
    public static final void showKeFuDialog(Context ctx, String strMsg, String btnCancelTxt,
                                            String btnConfirmTxt, boolean cancelable,
                                            final OnButtonEventListener btnListener, int needDismiss) {
        final AlertDialog dialog = new AlertDialog.Builder(ctx).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(cancelable);
        dialog.show();
        LayoutInflater inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.kefu_dialog_layout,
                null);
        TextView tvTx = (TextView) contentView.findViewById(R.id.tv_msg);
        tvTx.setText(strMsg);
        ImageView close = (ImageView) contentView.findViewById(R.id.close);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }

        });
        LinearLayout online = (LinearLayout) contentView.findViewById(R.id.online);
        online.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // As in the confirm button, a non-zero needDismiss turns the online entry into a
                // plain close with no callback.
                if (needDismiss == 0) {
                    dialog.dismiss();
                    if (null != btnListener)
                        btnListener.onSubmit("");
                } else {
                    dialog.dismiss();
                }
            }

        });
        TextView btnOk = (TextView) contentView.findViewById(R.id.btnConfirm);
        btnOk.setText(btnConfirmTxt);
        btnOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (needDismiss == 0) {
                    dialog.dismiss();
                    if (null != btnListener)
                        btnListener.onConfirm();
                } else {
                    dialog.dismiss();
                }
            }
        });
        // The cancel control is a LinearLayout row whose label lives in a separate TextView, so
        // the text and the click target are looked up apart.
        LinearLayout btnCancel = (LinearLayout) contentView.findViewById(R.id.btnCancel);
        TextView tvCancel = (TextView) contentView.findViewById(R.id.tvCancel);
        tvCancel.setText(btnCancelTxt);
        btnCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (null != btnListener)
                    btnListener.onCancel();
            }
        });
        int width = TDDApplication.getScreenWidth(ctx);
        dialog.getWindow().setContentView(contentView);
        dialog.getWindow().setLayout((int) ((double) width * 2.5d / 2.6d),
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Returns the dialog so the caller can keep it, for example to close it once the update
     * finishes. strMsg must be non-null, since replace is called on it.
     */
    public static final AlertDialog showAppUpdateDialog(boolean isForceUpdate, final Context ctx, final String strTitle,
                                                        String strMsg, boolean cancelable,
                                                        final UpdateOnButtonEventListener buttonEventListener) {
        final AlertDialog dialog = new AlertDialog.Builder(ctx).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(cancelable);
        dialog.show();
        LayoutInflater inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.app_update_dialog_layout,
                null);
        TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
        tvTitle.setText(strTitle);
        TextView tvTx = (TextView) contentView.findViewById(R.id.tv_msg);
        // Turns two-character backslash-n sequences in the message into real line breaks, so a
        // message like "a\\nb" shows on two lines.
        tvTx.setText(strMsg.replace("\\n", "\n"));

        final NumberProgressBar tvProgress = (NumberProgressBar) contentView.findViewById(R.id.number_progress_bar);
        final TextView tvCancel = (TextView) contentView
                .findViewById(R.id.tvCancel);
        final TextView btnOk = (TextView) contentView
                .findViewById(R.id.tvConfirm);
        ImageView close = (ImageView) contentView.findViewById(R.id.close);
        // Confirm does not dismiss: it removes the confirm button, hides cancel while keeping its
        // space so the layout does not shift, shows the progress bar, and hands both to the
        // listener.
        btnOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                btnOk.setVisibility(View.GONE);
                tvCancel.setVisibility(View.INVISIBLE);
                tvProgress.setVisibility(View.VISIBLE);
                if (null != buttonEventListener)
                    buttonEventListener.onConfirm(tvProgress, dialog);
            }
        });

        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (null != buttonEventListener)
                    buttonEventListener.onCancel();
            }
        });

        // The close icon behaves exactly like cancel, dismissing and reporting onCancel.
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (null != buttonEventListener)
                    buttonEventListener.onCancel();
            }
        });

        int width = TDDApplication.getScreenWidth(ctx);
        dialog.getWindow().setContentView(contentView);
        // 2.2 / 2.6 of the width, about 85%: 1080 px gives 913 px.
        dialog.getWindow().setLayout((int) ((double) width * 2.2d / 2.6d),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    /**
     * Agreement prompt where two text links open the agreement pages in WebViewActivity while the
     * dialog stays open underneath.
     */
    public static final void showAgreementDialog(Context ctx, String strMsg, boolean cancelable, final OnButtonEventListener btnListener) {
        final AlertDialog dialog = new AlertDialog.Builder(ctx).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(cancelable);
        dialog.show();
        LayoutInflater inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.agreement_dialog_layout,
                null);
        TextView tvTx = (TextView) contentView.findViewById(R.id.tv_msg);
        tvTx.setText(strMsg);
        TextView userAgreement = (TextView) contentView.findViewById(R.id.user_agreement);
        userAgreement.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // WebViewActivity reads the page from the "webview_url" extra and its heading from
                // "title"; ctx must be able to start an activity.
                Intent intent = new Intent(ctx, WebViewActivity.class);
                intent.putExtra("webview_url", "https://shop.example/hd/userAgreement.html");
                intent.putExtra("title", "用户协议");
                ctx.startActivity(intent);
            }
        });

        TextView userStatement = (TextView) contentView.findViewById(R.id.user_statement);
        userStatement.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(ctx, WebViewActivity.class);
                intent.putExtra("webview_url", "https://shop.example/hd/privacyAgreement.html");
                intent.putExtra("title", "隐私保护声明");
                ctx.startActivity(intent);
            }
        });

        TextView btnOk = (TextView) contentView.findViewById(R.id.tvConfirm);
        // Accept and decline both dismiss first, then report onConfirm or onCancel.
        btnOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (null != btnListener)
                    btnListener.onConfirm();
            }
        });
        TextView tvCancel = (TextView) contentView.findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (null != btnListener){
                    btnListener.onCancel();
                }
            }
        });
        int width = TDDApplication.getScreenWidth(ctx);
        dialog.getWindow().setContentView(contentView);
        dialog.getWindow().setLayout((int) ((double) width * 2.2 / 2.6d),
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Same two-button flow as the agreement prompt with only the message and no links; confirm
     * reports onConfirm, cancel reports onCancel.
     */
    public static void showReBindWxDialog(Context ctx, String strMsg, boolean cancelable, final OnButtonEventListener btnListener) {
        final AlertDialog dialog = new AlertDialog.Builder(ctx).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(cancelable);
        dialog.show();
        LayoutInflater inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.rebind_dialog_layout,
                null);
        TextView tvTx = (TextView) contentView.findViewById(R.id.tv_msg);
        tvTx.setText(strMsg);

        TextView btnOk = (TextView) contentView.findViewById(R.id.tvConfirm);
        btnOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (null != btnListener)
                    btnListener.onConfirm();
            }
        });
        TextView tvCancel = (TextView) contentView.findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (null != btnListener){
                    btnListener.onCancel();
                }
            }
        });
        int width = TDDApplication.getScreenWidth(ctx);
        dialog.getWindow().setContentView(contentView);
        dialog.getWindow().setLayout((int) ((double) width * 2.2 / 2.6d),
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

}
