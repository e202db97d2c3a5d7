/*
 * Shows the outcome of a WeChat payment and lets the user retry it or open their orders. The
 * WeChat SDK delivers results to onResp through handleIntent, from onCreate or onNewIntent. onResp
 * sets the shared status field (0 for failed or unpaid, 1 for paid) and posts to updateHandler,
 * whose initView redraws the labels and buttons from status. A zero-pay success arrives instead as
 * the statusTag extra. On retry, rightBtn calls getPayId, which posts a unified-order XML request,
 * reads prepay_id from the reply and hands it to wxPutPay to open the payment screen; each failure
 * on that path sets status to 0 and redraws.
 */
package com.selvolor.tuanduoduo.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.squareup.okhttp.Response;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.selvolor.tuanduoduo.AssembleDetailActivity;
import com.selvolor.tuanduoduo.Contants;
import com.selvolor.tuanduoduo.MyOrderActivity;
import com.selvolor.tuanduoduo.R;
import com.selvolor.tuanduoduo.TDDApplication;
import com.selvolor.tuanduoduo.bean.goodsdetail.MessageEvent;
import com.selvolor.tuanduoduo.http.OkHttpHelper;
import com.selvolor.tuanduoduo.http.SpotsCallBack;
import com.selvolor.tuanduoduo.mvp.createorder.PrePayBean;
import com.selvolor.tuanduoduo.utils.MD5Util;
import com.selvolor.tuanduoduo.utils.ToastUtils;
import com.selvolor.tuanduoduo.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.dom4j.DocumentException;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXPayEntryActivity";
    private IWXAPI api;
    ImageView ivBack;
    TextView tvCommonTitle;
    private Context mContext;
    TextView pay_title;
    TextView pay_content;
    TextView leftBtn;
    TextView rightBtn;
    private OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();
    /**
     * 0 means failed, cancelled or not yet paid and 1 means paid; seeOrder, rightBtn and initView
     * all branch on it.
     */
    private int status = 0;//支付状态
    private String statusTag = "";//状态 
    /**
     * Text colours are resolved once in onCreate so initView can reuse them on every redraw.
     */
    private int redColor = 0;
    private int greenColor = 0;
    private int whiteColor = 0;
	/**
	 * Raw JSON that the payment SDK hands back in the result intent, and the bean parsed from it;
	 * Gson yields null for a missing extra, so prePayBean may be null and its readers check for
	 * that.
	 */
	String extdata = "";
	PrePayBean prePayBean;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.wxpayentry_activity);
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

		// Dispatches any payment result carried by the launching intent to onResp; the views are
		// not bound yet at this point, which is why onResp redraws through updateHandler instead
		// of calling initView directly.
		api.handleIntent(getIntent(), this);
		mContext = this;
		extdata = getIntent().getStringExtra("_wxapi_payresp_extdata");
		statusTag = getIntent().getStringExtra("statusTag");
		prePayBean = new Gson().fromJson(extdata,PrePayBean.class);
		ButterKnife.bind(this);
		EventBus.getDefault().register(this);
		redColor = mContext.getResources().getColor(R.color.font_red);
		greenColor = mContext.getResources().getColor(R.color.font_green);
		whiteColor = mContext.getResources().getColor(R.color.white);

		// With no statusTag the screen keeps its layout defaults until onResp arrives; a tag equal
		// to ZEROPAY_SUCCESS is shown as paid, any other non-empty tag as failed.
		if (!TextUtils.isEmpty(statusTag)) {
			if (statusTag.equals(Contants.ZEROPAY_SUCCESS)) {
				status = 1;
				initView();
			}else{
				status = 0;
				initView();
			}
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent comes first so later getIntent calls see the new result, which is then routed
		// to onResp the same way onCreate handles the first one.
		setIntent(intent);
		api.handleIntent(intent, this);
	}


	public void back() {
		finish();
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	/**
	 * 我的订单
	 */
	public void seeOrder() {
		Intent it = new Intent(mContext, MyOrderActivity.class);
		// Unpaid orders open the list with tag 1 on STATUS_PAY_WAIT, paid ones with tag 2 on
		// STATUS_SEND_WAIT.
		if (status == 0) {
			it.putExtra("tag", 1);
			it.putExtra("state", MyOrderActivity.STATUS_PAY_WAIT);
		}else {
			it.putExtra("tag", 2);
			it.putExtra("state", MyOrderActivity.STATUS_SEND_WAIT);
		}
		startActivity(it);
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in onCreate so the bus keeps no reference to a destroyed
		// activity.
		EventBus.getDefault().unregister(this);
	}

	public void rightBtn() {
		// When status is 0 the button reads 重新支付 and restarts payment with the goods name, order
		// number and fee from prePayBean, doing nothing if that bean is null; when paid it just
		// closes the screen.
		if (status == 0){
			if (prePayBean != null) {
				getPayId(prePayBean.getGoodsName(),prePayBean.getOrderSn(),prePayBean.getTotalFee());
			}
		}else {
			finish();
		}

	}
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handleData(MessageEvent messageEvent) {
		int msgType = messageEvent.type;
	}

	@Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // errCode 0 is success, -1 failure and -2 user cancel; any other code keeps the previous
        // status but still triggers a redraw.
        if (resp.errCode == 0) {
            ToastUtils.show(this,"支付成功!");
			status = 1;
        }else if (resp.errCode == -1){
			ToastUtils.show(this,"支付失败!");
			status = 0;
        }else if (resp.errCode == -2){
			ToastUtils.show(this,"取消支付!");
			status = 0;
        }
		updateHandler.sendEmptyMessage(1);
    }

	/**
	 * Created on the main thread, so handleMessage runs there; the message content is ignored and
	 * every message just redraws.
	 */
	private Handler updateHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			initView();
		}
	};

	private void initView() {
		tvCommonTitle.setText("付款结果");
		ivBack.setVisibility(View.VISIBLE);
		// Every redraw, success or failure, posts a MessageEvent of type 1 to EventBus
		// subscribers.
		MessageEvent messageEvent1 = new MessageEvent("", 1);
		EventBus.getDefault().post(messageEvent1);
		if (status == 0) {
			pay_title.setText("付款失败");
			pay_title.setTextColor(redColor);
			pay_content.setVisibility(View.VISIBLE);
			rightBtn.setText("重新支付");
			rightBtn.setBackgroundResource(R.drawable.bg_red_rectangle);
			rightBtn.setTextColor(whiteColor);
		}else {
			// A paid order with a positive orderAssembleId opens AssembleDetailActivity for that
			// id and finishes this screen; the labels below are still set before it closes.
			if(prePayBean != null && prePayBean.getOrderAssembleId() > 0){
				Intent intent = new Intent(mContext, AssembleDetailActivity.class);
				intent.putExtra("assembleUserId", prePayBean.getOrderAssembleId());
				startActivity(intent);
				finish();
			}
			pay_title.setText("付款成功");
			pay_title.setTextColor(greenColor);
			pay_content.setVisibility(View.GONE);
			rightBtn.setText("继续逛");
			rightBtn.setBackgroundResource(R.drawable.bg_red_hollow_rectangle);
			rightBtn.setTextColor(redColor);
		}
	}

	private void getPayId(String goodsTitle,String orderSn,String totalPrice){
		String body = goodsTitle;
		String appid = "YOUR_WECHAT_APP_ID";
		String mch_id = "YOUR_MCH_ID";
		String notify_url = "http://shop.example:8085/mall/app/pay/callback";
		// The order number gets a dash and a suffix from Utils.getOrderSnNum, e.g. orderSn A100
		// with suffix 7 gives A100-7.
		String out_trade_no = orderSn+"-"+Utils.getOrderSnNum();
		String spbill_create_ip = "192.168.1.191";
		String total_fee =totalPrice;
		String trade_type = "APP";
		String nonce_str = "ibuaiVcKdpRxkhJA";


		//创建一个Map用于生产xml文件的参数
		Map<String,Object> map=new HashMap<String,Object>(5);
		map.put("appid",appid);
		map.put("body",body);
		map.put("mch_id",mch_id);
		map.put("nonce_str",nonce_str);
		map.put("notify_url",notify_url);
		map.put("out_trade_no",out_trade_no);
		map.put("spbill_create_ip",spbill_create_ip);
		map.put("total_fee",total_fee);
		map.put("trade_type",trade_type);
		// The signature is computed by MD5Util from the body, the suffixed trade number and the
		// fee, so those three must be the same values placed in the map above.
		map.put("sign", MD5Util.genPackageSign(body,out_trade_no,totalPrice));

		// The map is serialised to XML and posted; the reply is XML too, parsed into nested maps
		// under the root key xml.
		String xml=Utils.map2XmlString(map);
		okHttpHelper.post("https://api.mch.weixin.qq.com/pay/unifiedorder", xml, new SpotsCallBack<String>(this) {
			@Override
			public void onSuccess(Response response, String resp) {
				//解析返回的xml获取prepayid
				try {
					Map<String,Object> map= (Map<String,Object>) Utils.parseXml(resp).get("xml");
					Object prepayId = map == null ? null : map.get("prepay_id");
					// A reply without prepay_id, or without an xml root, cannot start a payment,
					// so it takes the same path as a network error: toast, status 0 and redraw.
					if (prepayId == null) {
						ToastUtils.show(mContext,"支付失败!");
						status = 0;
						initView();
						return;
					}
					Log.e("ww",prepayId.toString());
					wxPutPay(prepayId.toString(),goodsTitle,orderSn,totalPrice);
				} catch (DocumentException e) {
					e.printStackTrace();
					ToastUtils.show(mContext,"支付失败!");
					status = 0;
					initView();
				}
			}
			@Override
			public void onError(Response response, int code, Exception e) {
				Log.e("ssee","unifiedorder error: " + code, e);
				ToastUtils.show(mContext,"支付失败!");
				status = 0;
				initView();
			}
		});
	}

	public void wxPutPay(String prepayId,String goodsTitle,String orderSn,String totalPrice){
		TDDApplication.getInstance();
		// Without the app installed no PayReq can be sent, so the screen goes straight to the
		// failure state.
		if (!TDDApplication.mWXapi.isWXAppInstalled()) {
			ToastUtils.show(mContext,R.string.str_no_weixin);
			status = 0;
			initView();
		}else {
			//获取时间戳
			String timeStampSec= "" + (Utils.parseDate(Utils.getCurrentDate()))/1000L;
			//获取签名
			String sign = MD5Util.genPackageSign2(prepayId,timeStampSec);
			// The timestamp computed above is in seconds (milliseconds divided by 1000), and the
			// request must carry the same timeStampSec and prepayId that genPackageSign2 signed.
			PayReq request = new PayReq();
			request.appId = "YOUR_WECHAT_APP_ID";
			request.partnerId = "YOUR_MCH_ID";
			request.prepayId= prepayId;
			request.packageValue = "Sign=WXPay";
			request.nonceStr= "ibuaiVcKdpRxkhJA";
			request.timeStamp= timeStampSec;
			request.sign= sign;
			// Order number, fee and goods name travel as JSON in extData; the SDK returns it with
			// the result, where onCreate reads it from the _wxapi_payresp_extdata extra into
			// prePayBean so a retry has these fields.
			PrePayBean bean = new PrePayBean();
			bean.setOrderSn(orderSn);
			bean.setTotalFee(totalPrice);
			bean.setGoodsName(goodsTitle);
			request.extData = MD5Util.beanToJson(bean);
			TDDApplication.getInstance();
			// Hands the request to the WeChat app; the outcome comes back later as an intent to
			// this activity and reaches onResp.
			TDDApplication.mWXapi.sendReq(request);
		}
	}
}
