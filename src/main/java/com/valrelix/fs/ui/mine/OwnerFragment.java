/*
 * Account screen fragment that binds each menu text view to a Kotlin click lambda through Anko's
 * onClick. Most entries build an intent with SingleFragmentActivity.Companion.createIntent for a
 * titled fragment with no arguments. The profile, coupon and attention entries first pass through
 * LoginGuard.runWhenLoggedIn. The share entry fetches a ShareConfig from ApiService under
 * RxHelper's loading transformer and launches ShareActivity. Views are found through the viewCache
 * map, which onDestroyView empties so the next lookup reads the new view hierarchy. Login state
 * and profile data come from ServerClock.INSTANCE, read when the runnable posted in onLoadData
 * runs.
 */
package com.valrelix.fs.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valrelix.fs.R;
import com.valrelix.fs.ResourceIds;
import com.valrelix.fs.ui.pub.AboutFragment;
import com.valrelix.fs.ui.pub.CustomerServiceActivity;
import com.valrelix.fs.ui.pub.ShareActivity;
import com.garravio.base.ui.base.BaseFragment;
import com.garravio.base.ui.pub.SingleFragmentActivity;

import java.util.HashMap;

import rx.functions.Action1;
import unnamed.ApiService;
import org.jetbrains.anko.internals.AnkoInternals;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.LoginGuard;
import unnamed.MoneyUtils;
import rx.Observable;
import kotlin.Pair;
import unnamed.RxHelper;
import unnamed.ServerClock;
import unnamed.ShareConfig;
import kotlin.Unit;
import org.jetbrains.anko.sdk15.listeners.Sdk15ListenersKt;

public final class OwnerFragment extends BaseFragment
{
	@Override
	public int getLayoutId()
	{
		return R.layout.fragment_owner;
	}

	@Override
	protected void onViewReady(View view)
	{
		// Only the null check runs here; listeners and user info are set up in onLoadData.
		Intrinsics.checkParameterIsNotNull(view, "view");
	}

	/**
	 * Looks up a view by id, caching it until the cache is cleared.
	 */
	@Override
	public View findCachedView(int i)
	{
		// The cache map is created on the first lookup and reused until clearViewCache empties it.
		if (viewCache == null)
			viewCache = new HashMap<>();
		View view = (View) viewCache.get(i);
		// A null from the map means a miss, so the id is looked up in the current root view.
		if (view == null)
		{
			View view1 = getView();
			// Before the view exists or after it is gone, getView is null. Null is then returned
			// and nothing is stored, so a later call tries again.
			if (view1 == null)
			{
				view = null;
			}
			else
			{
				view = view1.findViewById(i);
				// If findViewById finds nothing, null is stored, but the next get still yields
				// null and repeats the lookup.
				viewCache.put(i, view);
			}
		}
		return view;
	}

	/**
	 * Fills the name and avatar from ServerClock and makes the avatar open the profile directly;
	 * any view that is not found is skipped.
	 */
	public final void refreshUserInfo()
	{
		TextView t = (TextView) findCachedView(ResourceIds.Id.tvName);
		if (t != null)
		{
			// TextUtils.isEmpty is true for both null and an empty string, so either case shows
			// the fixed placeholder name; otherwise the stored user name is shown.
			t.setText(TextUtils.isEmpty(ServerClock.INSTANCE.getUserName()) ?
					"匿名用户" :
					ServerClock.INSTANCE.getUserName());
		}
		SimpleDraweeView mAvatarView =
				(SimpleDraweeView) findCachedView(ResourceIds.Id.avatar);
		if (mAvatarView != null)
		{
			MoneyUtils.setImageUrl(mAvatarView, ServerClock.INSTANCE.getAvatarUrl());
			// Setting a new click lambda replaces the login-guarded one attached while the user
			// was not logged in.
			Sdk15ListenersKt.onClick(mAvatarView,
					new AvatarClick());
		}
	}

	@Override
	protected void onLoadData()
	{
		// Coupon and attention go through LoginGuard; service, share, phone and about open without
		// a login check.
		Sdk15ListenersKt.onClick((TextView) findCachedView(ResourceIds.Id.tvCoupon),
				new CouponClick());
		Sdk15ListenersKt.onClick((TextView) findCachedView(ResourceIds.Id.tvAttention),
				new AttentionClick());
		Sdk15ListenersKt.onClick((TextView) findCachedView(ResourceIds.Id.tvService),
				new ServiceClick());
		Sdk15ListenersKt.onClick((TextView) findCachedView(ResourceIds.Id.tvShare),
				new ShareClick());
		Sdk15ListenersKt.onClick((TextView) findCachedView(ResourceIds.Id.tvPhone),
				new PhoneClick());
		Sdk15ListenersKt.onClick((TextView) findCachedView(ResourceIds.Id.tvAbout),
				new AboutClick());
		((LinearLayout) findCachedView(ResourceIds.Id.nav_view)).post(
				new Runnable()
				{
					// Runs from nav_view's message queue after onLoadData returns, so
					// ServerClock's login state is read at that moment, and views come from the
					// same cache.
					@Override
					public final void run()
					{
						if (ServerClock.INSTANCE.isLoggedIn())
						{
							refreshUserInfo();
						}
						else
						{
							// Not logged in: the avatar asks for login before opening the profile
							SimpleDraweeView mAvatarView =
									(SimpleDraweeView) OwnerFragment.this.findCachedView(ResourceIds.Id.avatar);
							Sdk15ListenersKt.onClick(mAvatarView,
									new AvatarLoginClick());
						}
					}
				});
	}

	@Override
	public void clearViewCache()
	{
		// Empties the map but keeps it, so later lookups refill it from getView.
		if (viewCache != null)
			viewCache.clear();
	}

	@Override
	public void onDestroyView()
	{
		// The cache is cleared after the superclass tears down the view, so views from the
		// destroyed hierarchy are not handed out again.
		super.onDestroyView();
		clearViewCache();
	}

	/**
	 * Click lambda of arity one that opens MineFragment in a SingleFragmentActivity with a fixed
	 * title and no arguments.
	 */
	private final class AvatarClick extends Lambda implements Function1
	{
		AvatarClick()
		{
			super(1);
		}

		/**
		 * Anko passes the clicked view; it is cast and handled, and Unit is returned to satisfy
		 * Function1.
		 */
		@Override
		public Object invoke(Object o)
		{
			onClick((View) o);
			return Unit.INSTANCE;
		}

		public final void onClick(View view)
		{
			Fragment fragment = OwnerFragment.this;
			Pair[] fragmentOption = new Pair[0];
			SingleFragmentActivity.Companion companion = SingleFragmentActivity.Companion;
			SingleFragmentActivity.FragmentOption option =
					new SingleFragmentActivity.FragmentOption("个人信息",
							MineFragment.class,
							fragmentOption);
			Context context = fragment.getContext();
			// getContext is null once the fragment is detached. The Kotlin intrinsic then throws
			// IllegalStateException instead of building an intent.
			Intrinsics.checkExpressionValueIsNotNull(context, "context");
			Intent intent = companion.createIntent(context, option);
			fragment.startActivity(intent);
		}
	}

	/**
	 * Avatar handler used while logged out: the profile-opening action is passed to
	 * LoginGuard.runWhenLoggedIn.
	 */
	private final class AvatarLoginClick extends Lambda implements Function1
	{
		AvatarLoginClick()
		{
			super(1);
		}

		@Override
		public Object invoke(Object o)
		{
			onClick((View) o);
			return Unit.INSTANCE;
		}

		public final void onClick(View view)
		{
			LoginGuard.runWhenLoggedIn(OwnerFragment.this,
					new AvatarLoginAction());
		}

		/**
		 * Arity-zero action given to LoginGuard; when invoked, it builds the same MineFragment
		 * intent as AvatarClick.
		 */
		public final class AvatarLoginAction extends Lambda implements
				Function0
		{
			@Override
			public Object invoke()
			{
				Fragment fragment = OwnerFragment.this;
				Pair[] fragmentOption = new Pair[0];
				SingleFragmentActivity.Companion companion = SingleFragmentActivity.Companion;
				SingleFragmentActivity.FragmentOption option =
						new SingleFragmentActivity.FragmentOption("个人信息",
								MineFragment.class,
								fragmentOption);
				Context context = fragment.getContext();
				Intrinsics.checkExpressionValueIsNotNull(context, "context");
				Intent intent = companion.createIntent(context, option);
				fragment.startActivity(intent);
				return Unit.INSTANCE;
			}

			AvatarLoginAction()
			{
				super(0);
			}
		}
	}

	/**
	 * Coupon entry: the action that opens CouponListFragment in a SingleFragmentActivity is handed
	 * to LoginGuard.runWhenLoggedIn.
	 */
	private final class CouponClick extends Lambda implements Function1
	{
		CouponClick()
		{
			super(1);
		}

		@Override
		public Object invoke(Object o)
		{
			onClick((View) o);
			return Unit.INSTANCE;
		}

		public final void onClick(View view)
		{
			LoginGuard.runWhenLoggedIn(OwnerFragment.this,
					new CouponLoginAction());
		}

		public final class CouponLoginAction extends Lambda implements
				Function0
		{
			@Override
			public Object invoke()
			{
				openCoupons();
				return Unit.INSTANCE;
			}

			/**
			 * Builds an intent for CouponListFragment from the fragment's context, with a fixed
			 * title and no arguments, and starts it.
			 */
			public final void openCoupons()
			{
				Fragment fragment = OwnerFragment.this;
				Pair[] fragmentOption = new Pair[0];
				SingleFragmentActivity.Companion companion = SingleFragmentActivity.Companion;
				SingleFragmentActivity.FragmentOption option =
						new SingleFragmentActivity.FragmentOption("我的优惠券",
								CouponListFragment.class,
								fragmentOption);
				Context context = fragment.getContext();
				Intrinsics.checkExpressionValueIsNotNull(context, "context");
				Intent intent = companion.createIntent(context, option);
				fragment.startActivity(intent);
			}

			CouponLoginAction()
			{
				super(0);
			}
		}
	}

	/**
	 * Attention entry: same pattern as coupons, with FavListFragment as the target behind
	 * LoginGuard.runWhenLoggedIn.
	 */
	private final class AttentionClick extends Lambda implements Function1
	{
		AttentionClick()
		{
			super(1);
		}

		@Override
		public Object invoke(Object o)
		{
			onClick((View) o);
			return Unit.INSTANCE;
		}

		public final void onClick(View view)
		{
			LoginGuard.runWhenLoggedIn(OwnerFragment.this,
					new AttentionLoginAction());
		}

		public final class AttentionLoginAction extends Lambda implements
				Function0
		{
			@Override
			public Object invoke()
			{
				openAttention();
				return Unit.INSTANCE;
			}

			public final void openAttention()
			{
				Fragment fragment = OwnerFragment.this;
				Pair[] fragmentOption = new Pair[0];
				SingleFragmentActivity.Companion companion = SingleFragmentActivity.Companion;
				SingleFragmentActivity.FragmentOption option =
						new SingleFragmentActivity.FragmentOption("我的关注",
								FavListFragment.class,
								fragmentOption);
				Context context = fragment.getContext();
				Intrinsics.checkExpressionValueIsNotNull(context, "context");
				Intent intent = companion.createIntent(context, option);
				fragment.startActivity(intent);
			}

			AttentionLoginAction()
			{
				super(0);
			}
		}
	}

	/**
	 * Opens YsServiceFragment in a SingleFragmentActivity with no login check.
	 */
	private final class ServiceClick extends Lambda implements Function1
	{
		ServiceClick()
		{
			super(1);
		}

		@Override
		public Object invoke(Object o)
		{
			onClick((View) o);
			return Unit.INSTANCE;
		}

		public final void onClick(View view)
		{
			Fragment fragment = OwnerFragment.this;
			Pair[] fragmentOption = new Pair[0];
			SingleFragmentActivity.Companion companion = SingleFragmentActivity.Companion;
			SingleFragmentActivity.FragmentOption option =
					new SingleFragmentActivity.FragmentOption("服务条款",
							YsServiceFragment.class,
							fragmentOption);
			Context context = fragment.getContext();
			Intrinsics.checkExpressionValueIsNotNull(context, "context");
			Intent intent = companion.createIntent(context, option);
			fragment.startActivity(intent);
		}
	}

	private final class ShareClick extends Lambda implements Function1
	{
		ShareClick()
		{
			super(1);
		}

		@Override
		public Object invoke(Object o)
		{
			onClick((View) o);
			return Unit.INSTANCE;
		}

		public final void onClick(View view)
		{
			// Fetch the share info behind a loading indicator, then open the share screen
			Observable obs = ApiService.INSTANCE
					.fetchShareInfo()
					.compose(RxHelper
							.loadingTransformer(OwnerFragment.this));
			// Runs on each emitted share config and opens the share screen with its title,
			// content, image and link.
			Action1<ShareConfig> action = new Action1()
			{
				public final void shareWith(ShareConfig shareQRConfig)
				{
					OwnerFragment fragment = OwnerFragment.this;
					ShareActivity.ShareIntentBuilder companion = ShareActivity.launcher;
					Context context = OwnerFragment.this.getContext();
					// The context is read when the config arrives, so a fragment detached by then
					// makes this check throw.
					Intrinsics.checkExpressionValueIsNotNull(context, "context");

					Intent intent = companion.createIntent(context,
							shareQRConfig.getTitle(),
							shareQRConfig.getContent(),
							shareQRConfig.getImage(),
							shareQRConfig.getUrl());
					fragment.startActivity(intent);
				}

				@Override
				public void call(Object p1)
				{
					shareWith((ShareConfig) p1);
				}
			};
			// Errors reach RxHelper.errorAction through the ErrorAction singleton, which
			// FunctionHandler adapts to Action1.
			Function1 errorAction = ErrorAction.instance;
			// The subscription is passed, together with the fragment's provide() value, to
			// RxHelper.bindSubscription.
			RxHelper.bindSubscription(obs
					.subscribe(action,
							errorAction == null ? null : new FunctionHandler(errorAction)),
					OwnerFragment.this
							.provide());
		}
	}

	/**
	 * Starts CustomerServiceActivity through Anko with no extras and no login check.
	 */
	private final class PhoneClick extends Lambda implements Function1
	{
		PhoneClick()
		{
			super(1);
		}

		@Override
		public Object invoke(Object o)
		{
			onClick((View) o);
			return Unit.INSTANCE;
		}

		public final void onClick(View view)
		{
			Fragment fragment = OwnerFragment.this;
			Pair[] fragmentOption = new Pair[0];
			// Uses getActivity rather than getContext, because Anko's internalStartActivity is
			// given the host activity; a null activity makes the check throw.
			Context context = fragment.getActivity();
			Intrinsics.checkExpressionValueIsNotNull(context, "activity");
			AnkoInternals.internalStartActivity(context,
					CustomerServiceActivity.class,
					fragmentOption);
		}
	}

	/**
	 * Opens AboutFragment in a SingleFragmentActivity with a fixed title, no arguments and no
	 * login check.
	 */
	private final class AboutClick extends Lambda implements Function1
	{
		AboutClick()
		{
			super(1);
		}

		@Override
		public Object invoke(Object o)
		{
			onClick((View) o);
			return Unit.INSTANCE;
		}

		public final void onClick(View view)
		{
			Fragment fragment = OwnerFragment.this;
			Pair[] fragmentOption = new Pair[0];
			SingleFragmentActivity.Companion companion = SingleFragmentActivity.Companion;
			SingleFragmentActivity.FragmentOption option =
					new SingleFragmentActivity.FragmentOption("关于",
							AboutFragment.class,
							fragmentOption);
			Context context = fragment.getContext();
			Intrinsics.checkExpressionValueIsNotNull(context, "context");
			Intent intent = companion.createIntent(context, option);
			fragment.startActivity(intent);
		}
	}

	/**
	 * Maps each view id to its looked-up View for findCachedView. It is a raw HashMap with boxed
	 * Integer keys and stays null until the first lookup.
	 */
	private HashMap viewCache;
}
