/*
 * A brand section that shows a point balance, a custom link, a payment-app shortcut and a barcode
 * entry, choosing each behaviour from a login-based member status. bindBrand stores the activity
 * and point data, wires the click handlers and fills the point text. onResume recomputes the
 * status and refreshes the text. When a user who is not logged in taps the link or the barcode,
 * the wanted target and the status before login are saved in the pending store's preferences and
 * login opens. onResume later reads that record, clears it, and replays the target only if the
 * status has changed.
 */
package com.torlanix.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.google.android.exoplayer2.ui.o_2;
import com.torlanix.base.router.args.PxWebFragmentArgs;
import com.torlanix.data.model.brand.CustomizeBrandData;
import com.torlanix.data.model.brand.OuterPoint;

import cn.BrandSection;

import g2.AppManager;

import h2.ServiceType;

import rl.MemberCredentials;

import s2.DeviceHelper;

import t1.IdRes;
import t1.LayoutRes;
import t1.StringRes;

import w1.AnalyticsTracker;

import w3.AppInstallChecker;

public class ShopBrandO2OViewPx extends ConstraintLayout implements BrandSection{

	public TextView group1Text;
	public ImageView group2Image, barcodeImage;
	public TextView pointText;
	/**
	 * Keeps the pending-target record across the login round trip; bindBrand's click handlers
	 * write it and onResume reads and clears it.
	 */
	public PendingTargetStore pendingStore;
    public MemberCredentials memberInfo;

	/**
	 * May be null, or hold null Data; refreshPoints shows the barcode prompt text in either case.
	 */
	public OuterPoint outerPoint;
	public ShopBrandO2OView.MemberStatus memberStatus;

    /**
     * Set only by bindBrand and cast to FragmentActivity for the barcode dialog, so bindBrand must
     * run before any barcode tap or resumed barcode target.
     */
    public Activity activity;
    public final static int DEFAULT_VALUE = 0;
	public ShopBrandO2OViewPx(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(getContext(), (LayoutRes.layout_o2o_brand_px), this);

		int primaryColor = n4.ThemeManager.getInstance().getPrimaryColor();
		this.setBackgroundColor(primaryColor);

		this.group1Text = this.findViewById(IdRes.brand_o2o_layout_group1_text);
		this.group2Image = this.findViewById(IdRes.brand_o2o_layout_group2_image);
		this.pointText = findViewById(IdRes.brand_o2o_layout_point_text);
		this.barcodeImage = findViewById(IdRes.brand_o2o_layout_barcode_img);
        this.memberInfo = new MemberCredentials(getContext());
		this.memberStatus = getMemberStatus();

		this.pendingStore = new PendingTargetStore(getContext());

	}

	/**
	 * Only two results: NotLogin when the device helper reports no login, otherwise LocationVip.
	 */
	private ShopBrandO2OView.MemberStatus getMemberStatus() {
		if (!DeviceHelper.isLoggedIn()) {
			return ShopBrandO2OView.MemberStatus.NotLogin;
		} else {
			return ShopBrandO2OView.MemberStatus.LocationVip;
		}
	}

	@Override
	public void bindBrand(final Activity activity, final CustomizeBrandData brand, OuterPoint outerPoint){

        this.outerPoint = outerPoint;
        this.activity = activity;
		// Requires brand and its VipMemberCustomLinkGroup01 to be non-null.
		this.group1Text.setText(brand.VipMemberCustomLinkGroup01.DisplayText);
		this.group1Text.setTag(getResources().getString(StringRes.o2o_point));
		this.group1Text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                AnalyticsTracker.getInstance().sendGaEvent
                        (getResources().getString(StringRes.ga_category_o2o_block),
                                getResources().getString(StringRes.ga_action_o2o_custom),
                                getResources().getString(StringRes.ga_label_o2o_group1));

                AnalyticsTracker.getInstance().sendFaEvent
                        (getContext().getString(StringRes.fa_app_brand_002), null, null,
                                getContext().getString(StringRes.fa_home), null, brand.VipMemberCustomLinkGroup01.Url);

				String url = brand.VipMemberCustomLinkGroup01.Url;
				group1Text.getTag().toString();
				// Reads the status captured at the last construction or onResume, not a fresh one.
				switch (memberStatus) {
				case NotLogin:
					// Records the status before login, the target kind and its URL so onResume can
					// reopen the link once the login has succeeded.
					pendingStore.preferences
							.edit()
							.putString("pending.target.member.status.before.login",
									memberStatus.name())
							.putString("pending.target", "target.url")
							.putString("target.url.value", url).apply();
					pg.LoginRouter.getInstance().openLogin(getContext(), null);
					break;
				case LocationVip:
					openPxWeb(url);
					break;
				default:
					break;
				}
			}
		});
		this.group2Image.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
                AnalyticsTracker.getInstance().sendGaEvent
                        (getResources().getString(StringRes.ga_category_o2o_block),
                                getResources().getString(StringRes.ga_action_o2o_custom),
                                getResources().getString(StringRes.ga_label_o2o_group2));

                AnalyticsTracker.getInstance().sendFaEvent
                        (getContext().getString(StringRes.fa_app_brand_003), null, null,
                                getContext().getString(StringRes.fa_home), null, null);

                String packageName = AppManager.INSTANCE.getAppConfig(ServiceType.PXPay).getPackageName();
                int targetVersion = AppManager.INSTANCE.getAppConfig(ServiceType.PXPay).getMinVersionCode();
                // An installed app at or above the configured minimum version code is launched by
                // its explicit component; otherwise a dialog offers the store listing.
                if(AppInstallChecker.isAppInstalled(getContext(),
                        packageName,
                        targetVersion)) {

                    String activityPath = AppManager.INSTANCE.getAppConfig(ServiceType.PXPay).getActivityName();

                    ComponentName componentName = new ComponentName(
                            packageName,
                            activityPath);
                    // NEW_TASK lets the launch work even when the view's context is not an
                    // Activity.
                    Intent intent = new Intent().setComponent(componentName).setAction(Intent.ACTION_VIEW).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                    return;
                } else {
                    //go to market download
                    Intent intent = new Intent().setAction(Intent.ACTION_VIEW).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).
                            setData(Uri.parse("market://details?id=" + packageName));
                    String message = String.format(getContext().getString(StringRes.shop_brand_o2o_app_not_install_message), AppManager.INSTANCE.getAppConfig(ServiceType.PXPay).getAppName());
                    // The dialog shows the not-installed message with the app name; its download
                    // button's handler is given the store intent.
                    t4.DialogFactory.create(getContext(), null, message,
                            new o_2(this, intent),
                            getContext().getString(StringRes.shop_brand_o2o_app_not_install_download),
                            b8.CancelClickListener.INSTANCE).show();
                }
			}
		});
		// Runs after outerPoint is assigned so the text reflects the new points; it also attaches
		// the barcode handler to pointText.
		refreshPoints();
        this.barcodeImage.setOnClickListener(this.barcodeClickListener);
	}

    /**
     * Both the member code and the barcode must be non-empty; either one missing means no barcode
     * dialog.
     */
    public final boolean hasBarcodeInfo() {
        return !TextUtils.isEmpty(this.memberInfo.getMemberCode()) && !TextUtils.isEmpty(this.memberInfo.getBarcode());
    }

	public final void openPxWeb(String url) {
        Bundle bundle = new PxWebFragmentArgs(url).toBundle();
		// Navigates by the fragment's class name, passing the URL in the bundle built from
		// PxWebFragmentArgs.
		s3.RouteRequest.create("com.torlanix.base.router.args.PxWebWithControlFragment", bundle)
				.navigate(getContext(), null);
	}

	@Override
	public void onResume() {
		// Status is recomputed first because the user may have logged in while this view was
		// paused.
		this.memberStatus = getMemberStatus();
		refreshPoints();

		// An empty or absent target value means no pending record.
		if (!this.pendingStore.preferences.getString("pending.target", "").equals("")) {
			String prevMemberStatus = this.pendingStore.preferences.getString("pending.target.member.status.before.login", "");
			// An unchanged status drops the record without action: a target saved as NotLogin and
			// resumed still NotLogin (login not finished) clears the record and does nothing.
			if (prevMemberStatus.equals(this.memberStatus.name())) {
				this.pendingStore.clear();
				return;
			}
			String target = this.pendingStore.preferences.getString("pending.target", "");
			String targetUrl = this.pendingStore.preferences.getString("target.url.value", "");
			// Cleared before replaying so the target fires at most once.
			this.pendingStore.clear();

			switch(this.memberStatus) {
			case NotLogin:
				break;
			case LocationVip:
				// A barcode target opens the dialog only when barcode info exists; otherwise
				// nothing opens.
				if (target.equals("target.barcode") && hasBarcodeInfo()) {
					new b8.BarcodeDialog().show((FragmentActivity)this.activity);
				} else if (target.equals("target.url")) {
					openPxWeb(targetUrl);
				}
				break;
			}
		}
	}

	public final void refreshPoints() {

	    String text = "";

        switch(this.memberStatus) {

            case NotLogin:
                text = getContext().getString(StringRes.shop_brand_o2o_point_join_now);
                break;

            case LocationVip:
                if (outerPoint == null || outerPoint.Data == null){
                    text = getContext().getString(StringRes.shop_brand_o2o_point_barcode);
                } else {
                    // Counts characters of the decimal string: 999999 has 6 and is shown, 1234567
                    // has 7 and gets the out-of-range text; a minus sign also counts, so -123456
                    // is out of range.
                    if (String.valueOf(outerPoint.Data.Point).length() > 6){
                        text = getContext().getString(StringRes.shop_brand_o2o_points_out_of_range);
                    } else{
                        text = getContext().getString(StringRes.shop_brand_o2o_points, Integer.toString(outerPoint.Data.Point));
                    }
                }
                break;

            // Any other status falls back to the barcode prompt text.
            default:
                text = getContext().getString(StringRes.shop_brand_o2o_point_barcode);
                break;
        }

		this.pointText.setText(text);
		// The point text shares the barcode handler, so tapping the points behaves like tapping
		// the barcode image.
		this.pointText.setOnClickListener(this.barcodeClickListener);
	}

	/**
	 * Created when the view is constructed; the activity it casts is read only when a tap happens.
	 */
	public View.OnClickListener barcodeClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            AnalyticsTracker.getInstance().sendGaEvent
                    (getResources().getString(StringRes.ga_category_o2o_block),
                            getResources().getString(StringRes.ga_action_o2o_barcode),
                            getResources().getString(StringRes.ga_label_o2o_show_barcode));

            AnalyticsTracker.getInstance().sendFaEvent(getContext().getString(StringRes.fa_app_brand_001), null, null,
                    getContext().getString(StringRes.fa_home), null, null);

            // With barcode info present the dialog opens whatever the status; without it, only a
            // NotLogin user gets a pending record and the login screen, and a logged-in user
            // without info gets only the analytics events.
            if (hasBarcodeInfo()) {
                new b8.BarcodeDialog().show((FragmentActivity) activity);

            } else {
                if (memberStatus == ShopBrandO2OView.MemberStatus.NotLogin) {
                    pendingStore.preferences
                            .edit()
                            .putString("pending.target.member.status.before.login",
                                    memberStatus.name())
                            .putString("pending.target", "target.barcode").apply();

                    pg.LoginRouter.getInstance().openLogin(getContext(), null);
                }
            }

        }
    };

	@Override
	public void show() {
		this.setVisibility(VISIBLE);
	}
}
