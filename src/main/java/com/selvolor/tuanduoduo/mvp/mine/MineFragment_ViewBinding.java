/*
 * Wires a MineFragment's views to its fields and click handlers. The constructor looks up each
 * required view in the source hierarchy, casts it into the fragment's field where one exists, and
 * attaches a debounced click listener that forwards to either onAlert or onViewClicked. Every
 * clickable view is also kept in a private field of this class so unbind can detach its listener
 * later. unbind may run only once per instance: it clears the fragment's view fields, removes
 * every listener and drops the fragment reference.
 */
package com.selvolor.tuanduoduo.mvp.mine;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.widget.UnreadRemindView;

/**
 * Implements the library's Unbinder so the fragment can release its views through a single unbind
 * call when its view goes away.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields receive the views; unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private MineFragment target;

  /**
   * These references exist only so unbind can remove listeners; they are needed even for views
   * also stored on the fragment, because unbind nulls the fragment's fields before it touches the
   * listeners.
   */
  private View imgHeadView;
  private View txtUsernameView;
  private View allEarnBiaoView;
  private View allEarnNumView;
  private View allEarnBigimgView;
  private View allSaveBiaoView;
  private View allSaveNumView;
  private View allSaveBigimgView;
  private View btnPayWaitingView;
  private View btnSendWaitingView;
  private View btnAcceptWaitingView;
  private View btnEvaluateWaitingView;
  private View llCodeView;
  private View setView;
  private View orderView;
  private View availableGroupLvView;
  private View allEarnLvView;
  private View allSaveLvView;

  /**
   * source is the root view searched for every id. A missing id or a view of the wrong class makes
   * the lookup throw, so the layout must contain all the ids used here.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // The quoted description is used only in the exception message when the view is missing,
    // naming the field and method that expected it.
    view = Utils.findRequiredView(source, R.id.img_head, "field 'mImageHead' and method 'onAlert'");
    target.mImageHead = Utils.castView(view, R.id.img_head, "field 'mImageHead'", ImageView.class);
    imgHeadView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap triggers onAlert once
    // rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAlert(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_username, "field 'mTxtUserName' and method 'onAlert'");
    target.mTxtUserName = Utils.castView(view, R.id.txt_username, "field 'mTxtUserName'", TextView.class);
    txtUsernameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAlert(p0);
      }
    });
    // The welfare grid and title background are bound without listeners, so they have no tracking
    // field and unbind only nulls them on the fragment.
    target.gridView_welfare = Utils.findRequiredViewAsType(source, R.id.my_welfare, "field 'gridView_welfare'", GridView.class);
    target.mine_title_bg = Utils.findRequiredViewAsType(source, R.id.mine_title_bg, "field 'mine_title_bg'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.all_earn_biao, "field 'all_earn_biao' and method 'onAlert'");
    target.all_earn_biao = Utils.castView(view, R.id.all_earn_biao, "field 'all_earn_biao'", ImageView.class);
    allEarnBiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAlert(p0);
      }
    });
    // The earnings number and big image route to onViewClicked while the earnings badge above goes
    // to onAlert, so each handler must tell its views apart by the clicked view, not assume a
    // single source.
    view = Utils.findRequiredView(source, R.id.all_earn_num, "field 'all_earn_num' and method 'onViewClicked'");
    target.all_earn_num = Utils.castView(view, R.id.all_earn_num, "field 'all_earn_num'", TextView.class);
    allEarnNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_earn_bigimg, "field 'all_earn_bigimg' and method 'onViewClicked'");
    target.all_earn_bigimg = Utils.castView(view, R.id.all_earn_bigimg, "field 'all_earn_bigimg'", ImageView.class);
    allEarnBigimgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_save_biao, "field 'all_save_biao' and method 'onAlert'");
    target.all_save_biao = Utils.castView(view, R.id.all_save_biao, "field 'all_save_biao'", ImageView.class);
    allSaveBiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAlert(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_save_num, "field 'all_save_num' and method 'onViewClicked'");
    target.all_save_num = Utils.castView(view, R.id.all_save_num, "field 'all_save_num'", TextView.class);
    allSaveNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_save_bigimg, "field 'all_save_bigimg' and method 'onViewClicked'");
    target.all_save_bigimg = Utils.castView(view, R.id.all_save_bigimg, "field 'all_save_bigimg'", ImageView.class);
    allSaveBigimgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The available-group text is display-only; clicks go to its container available_group_lv,
    // bound further down.
    target.available_group = Utils.findRequiredViewAsType(source, R.id.available_group, "field 'available_group'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_pay_waiting, "field 'btnPayWaiting' and method 'onViewClicked'");
    // castView requires the btn_pay_waiting element to be an UnreadRemindView; the same holds for
    // the other three waiting buttons.
    target.btnPayWaiting = Utils.castView(view, R.id.btn_pay_waiting, "field 'btnPayWaiting'", UnreadRemindView.class);
    btnPayWaitingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_send_waiting, "field 'btnSendWaiting' and method 'onViewClicked'");
    target.btnSendWaiting = Utils.castView(view, R.id.btn_send_waiting, "field 'btnSendWaiting'", UnreadRemindView.class);
    btnSendWaitingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_accept_waiting, "field 'btnAcceptWaiting' and method 'onViewClicked'");
    target.btnAcceptWaiting = Utils.castView(view, R.id.btn_accept_waiting, "field 'btnAcceptWaiting'", UnreadRemindView.class);
    btnAcceptWaitingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_evaluate_waiting, "field 'btnEvaluateWaiting' and method 'onViewClicked'");
    target.btnEvaluateWaiting = Utils.castView(view, R.id.btn_evaluate_waiting, "field 'btnEvaluateWaiting'", UnreadRemindView.class);
    btnEvaluateWaitingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The code text is display-only, while its enclosing ll_code layout receives the click.
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_code, "field 'll_code' and method 'onViewClicked'");
    target.ll_code = Utils.castView(view, R.id.ll_code, "field 'll_code'", LinearLayout.class);
    llCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // set, order and the three *_lv containers have handlers but no fragment field, so only their
    // listeners are cleared in unbind.
    view = Utils.findRequiredView(source, R.id.set, "method 'onAlert'");
    setView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAlert(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order, "method 'onViewClicked'");
    orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.available_group_lv, "method 'onViewClicked'");
    availableGroupLvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_earn_lv, "method 'onViewClicked'");
    allEarnLvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_save_lv, "method 'onViewClicked'");
    allSaveLvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases all bindings made by the constructor; call it when the fragment's view is destroyed.
   */
  @Override
  public void unbind() {
    MineFragment target = this.target;
    // Guards against a second call, which would otherwise fail on the already-nulled tracking
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first means any later unbind call on this instance hits the
    // exception above.
    this.target = null;

    // Nulling these lets the fragment outlive its view hierarchy without holding the old views.
    target.mImageHead = null;
    target.mTxtUserName = null;
    target.gridView_welfare = null;
    target.mine_title_bg = null;
    target.all_earn_biao = null;
    target.all_earn_num = null;
    target.all_earn_bigimg = null;
    target.all_save_biao = null;
    target.all_save_num = null;
    target.all_save_bigimg = null;
    target.available_group = null;
    target.btnPayWaiting = null;
    target.btnSendWaiting = null;
    target.btnAcceptWaiting = null;
    target.btnEvaluateWaiting = null;
    target.code = null;
    target.ll_code = null;

    // Each anonymous listener captures the fragment, so removing it stops the views from keeping
    // the fragment reachable.
    imgHeadView.setOnClickListener(null);
    imgHeadView = null;
    txtUsernameView.setOnClickListener(null);
    txtUsernameView = null;
    allEarnBiaoView.setOnClickListener(null);
    allEarnBiaoView = null;
    allEarnNumView.setOnClickListener(null);
    allEarnNumView = null;
    allEarnBigimgView.setOnClickListener(null);
    allEarnBigimgView = null;
    allSaveBiaoView.setOnClickListener(null);
    allSaveBiaoView = null;
    allSaveNumView.setOnClickListener(null);
    allSaveNumView = null;
    allSaveBigimgView.setOnClickListener(null);
    allSaveBigimgView = null;
    btnPayWaitingView.setOnClickListener(null);
    btnPayWaitingView = null;
    btnSendWaitingView.setOnClickListener(null);
    btnSendWaitingView = null;
    btnAcceptWaitingView.setOnClickListener(null);
    btnAcceptWaitingView = null;
    btnEvaluateWaitingView.setOnClickListener(null);
    btnEvaluateWaitingView = null;
    llCodeView.setOnClickListener(null);
    llCodeView = null;
    setView.setOnClickListener(null);
    setView = null;
    orderView.setOnClickListener(null);
    orderView = null;
    availableGroupLvView.setOnClickListener(null);
    availableGroupLvView = null;
    allEarnLvView.setOnClickListener(null);
    allEarnLvView = null;
    allSaveLvView.setOnClickListener(null);
    allSaveLvView = null;
  }
}
