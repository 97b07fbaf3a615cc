/*
 * Drives the home screen: a list fragment whose rows are drawn by five item delegates, chosen by
 * item type, under a toolbar and a pregnancy header that slide and change colour as the header
 * scrolls. Data comes from a headless IndexPresenterV2 fragment, which the lazy presenter property
 * finds or adds by tag. The presenter reports back through bindBabyInfo, onDataLoaded,
 * setToolbarExpanded and showUnhandledOrderDialog. onViewReady must run first, since it measures
 * headerOffset and sets the starting translations that the entry animation and onHeaderScrolled
 * then move. The root view stays hidden until onDataLoaded, and the delegates and carousel holders
 * keep the fragment so their clicks can start activities.
 */
package com.valrelix.fs.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView

import com.bigkoo.convenientbanner.ConvenientBanner
import com.facebook.drawee.view.SimpleDraweeView
import com.valrelix.fs.R
import com.valrelix.fs.ui.baby.BabyHelperActivity
import com.valrelix.fs.ui.order.OrderListFragment
import com.valrelix.fs.ui.pub.AuditionFragment
import com.valrelix.fs.ui.pub.CustomerServiceActivity
import com.valrelix.fs.ui.pub.SelectDateFragment
import com.valrelix.fs.ui.yuesao.AboutUsFragment
import com.valrelix.fs.ui.yuesao.IndexCuiRuFragment
import com.valrelix.fs.ui.yuesao.YuYingListFragment
import com.valrelix.fs.ui.yuesao.YueSaoDetailFragment
import com.valrelix.fs.ui.yuesao.YueSaoListFragment
import com.valrelix.fs.ui.yuesao.YueSaoShortFragment
import com.garravio.base.ui.base.BasePresenter
import com.garravio.base.ui.base.LoadMoreTypePageListFragment
import com.garravio.base.ui.base.ValueProviderHost
import com.garravio.base.ui.pub.DialogActivity
import com.garravio.base.ui.pub.SingleFragmentActivity
import com.garravio.base.ui.widgets.DivideLayout
import com.garravio.base.ui.widgets.StickyNavLayout
import com.garravio.ui.ActivityResultManager
import com.garravio.util.AndroidUtils
import com.garravio.util.Dialogs
import com.garravio.util.GlideLoader
import com.garravio.util.fromHtml
import com.garravio.util.getDisplayWidth
import com.garravio.util.hide
import com.garravio.util.isNullOrEmpty
import com.garravio.util.finishWithParams
import com.garravio.util.show

import kotlinx.android.synthetic.main.index_list_layout.*

import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat

import java.util.Date

import android.animation.AnimatorSet
import unnamed.AppConstants
import unnamed.ArticleListResponse
import unnamed.CommentListResponse
import unnamed.HomeFragmentSwitcher
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator
import unnamed.HomeBannerInfo
import unnamed.ItemDelegate
import unnamed.LoginGuard
import unnamed.Logger
import com.bigkoo.convenientbanner.listener.OnItemClickListener
import com.bigkoo.convenientbanner.holder.Holder
import android.animation.ObjectAnimator
import unnamed.ServerClock
import unnamed.SimpleItemDelegate
import android.animation.ValueAnimator
import unnamed.act
import unnamed.color
import unnamed.frameLayout
import unnamed.imageView
import unnamed.onClick
import unnamed.setImageUrl
import unnamed.startActivity

class IndexFragmentV2 : LoadMoreTypePageListFragment<Any>(), IndexViewV2, StickyNavLayout.OnMoveListener {
    /**
     * Toolbar height in pixels, set in onViewReady from AndroidUtils.getActionBarSize. It is both
     * the list's top margin and how far the toolbar is pushed up when hidden, so it must be set
     * before any animation or scroll math reads it.
     */
    private var headerOffset = 0
    /**
     * Holds the last value passed to setToolbarExpanded, and is forced back to false when
     * onHeaderScrolled computes a colour blend of exactly 0.
     */
    var collapsed = false
        private set

    /**
     * Hands the lazily resolved presenter to the base class; the unchecked cast only changes its
     * generic type.
     */
    override fun createPresenter(): BasePresenter<ValueProviderHost> {
        @Suppress("UNCHECKED_CAST")
        return presenter as BasePresenter<ValueProviderHost>
    }

    /**
     * Resolved on first access. The presenter lives as a headless fragment tagged with its class
     * name. A new one is created, given this fragment's arguments and added when no fragment has
     * that tag or the found one is detached; otherwise the existing instance is reused.
     */
    override val presenter: IndexPresenterV2 by lazy {
        val tag = IndexPresenterV2::class.java.canonicalName
        val fragment = fm.findFragmentByTag(tag)
        // A null lookup becomes true through the elvis default, so a missing fragment and a
        // detached one take the same branch.
        if (fragment?.isDetached ?: true) {
            (Fragment.instantiate(context, tag, null) as IndexPresenterV2).apply {
                arguments = this@IndexFragmentV2.arguments
                // Container id 0 adds the presenter without a view, and allowing state loss lets
                // the add go through even after state has been saved.
                fm.beginTransaction()
                        .add(0, this, tag)
                        .commitAllowingStateLoss()
            }
        } else {
            fragment as IndexPresenterV2
        }
    }

    private fun setupNavHeader() {
        llPredictDay.show()
        updateBabyInfo()
        // The header tap branches on whether a due date is known: without one the user must be
        // logged in and pick a date, and with one the helper screen opens.
        rl_nav_header.onClick {
            if (ServerClock.getDueDate() == null) {
                LoginGuard.runWhenLoggedIn(this) {
                    // The picker's maxDate is 280 days from now. On OK, the chosen date comes back
                    // as epoch millis under "item" and reloads the presenter for that date; a
                    // missing extra reads as 0, the epoch.
                    ActivityResultManager.startActivityForResult(activity, DialogActivity.createIntent(activity,
                            SingleFragmentActivity.FragmentOption("", SelectDateFragment::class.java, "maxDate" to DateTime().plusDays(280))), object : ActivityResultManager.SimpleResultListener() {
                        override fun onResultOk(intent: Intent) {
                            presenter.loadByDate(Date(intent.getLongExtra("item", 0L)))
                        }
                    })
                }
            } else {
                startActivity(BabyHelperActivity.createIntent(act, "孕期小助手"));
            }
        }
    }

    /**
     * Entry animation, run once from onViewReady. After a 500 ms delay, the list slides up from
     * its pushed-down translation to 0 while the toolbar slides down from -headerOffset to 0, both
     * over one second.
     */
    private fun setupToolbarAnimation() {
        setStatusBarColor(color = ContextCompat.getColor(context, R.color.defF35F74))
        var jumpUpAnimator = ObjectAnimator.ofFloat(recyclerView, "translationY", recyclerView.translationY, 0f);
        jumpUpAnimator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            // The animated value is the list's translationY in pixels, clamped to 0..1 to serve as
            // the blend ratio. The ratio therefore stays at 1 until the list is within one pixel
            // of its resting place. The context check skips updates once the fragment has been
            // detached mid-animation.
            override fun onAnimationUpdate(animation: ValueAnimator) {
                if (context != null) {
                    var startColor = ContextCompat.getColor(context, R.color.defF35F74);
                    var endColor = ContextCompat.getColor(context, R.color.colorPrimary);
                    var color = AndroidUtils.blendColors(startColor, endColor, AndroidUtils.clamp(0f, 1f, animation.getAnimatedValue() as Float));
                    rlHomeToolBar.color = color;
                    setStatusBarColor(color = color)
                }
            }
        })

        var moveUpAnimator = ObjectAnimator.ofFloat(rlHomeToolBar, "translationY", -headerOffset.toFloat(), 0f);
        AnimatorSet().apply {
            setDuration(1000L);
            setStartDelay(500L)
            playTogether(jumpUpAnimator, moveUpAnimator)
        }.start();
    }

    override fun getLayoutId() = R.layout.index_list_layout;

    /**
     * Maps the header's scroll amount to toolbar position and colour. Example: index_header_height
     * 300, headerOffset 56 and index_predict_height 44 give slideDistance 200. Percent 100 then
     * moves the toolbar to -28 (56 / 200 * 100) and gives a blend ratio of 1 (100 / 200 * 2), so
     * the colour is fully blended halfway through the slide.
     */
    override fun onHeaderScrolled(percent: Float) {
        var slideDistance = resources.getDimension(R.dimen.index_header_height) - headerOffset - resources.getDimension(R.dimen.index_predict_height);
        var translationY = headerOffset.toFloat() / slideDistance * percent;
        // Clamping keeps the toolbar between its resting place and fully hidden at -headerOffset,
        // however far the header scrolls.
        rlHomeToolBar.translationY = -AndroidUtils.clamp(0f, headerOffset.toFloat(), translationY);
        var realPercent = AndroidUtils.clamp(0f, 1f, percent / slideDistance * 2);
        var color = AndroidUtils.blendColors(ContextCompat.getColor(context, R.color.defF35F74), ContextCompat.getColor(context, R.color.colorPrimary), realPercent);
        rlHomeToolBar.color = color;
        setStatusBarColor(color = color)
        if(realPercent == 0f) {
            collapsed = false
        }
    }

    /**
     * The status bar colour can only be set from Lollipop on, and it needs the
     * draws-system-bar-backgrounds flag to show; any exception is logged and otherwise ignored.
     */
    fun setStatusBarColor(color : Int) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                act.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                act.window.statusBarColor = color;
            }
        } catch (ex : Exception) {
           Logger.error(ex, "");
        }
    }

    /**
     * Row clicks are dispatched by item type. An article opens its page in WebActivity, and a
     * string is matched against two title resources; other strings and other item types do
     * nothing.
     */
    override fun onItemChanged(position: Int, item: Any) {
        when (item) {
            is ArticleListResponse.Article -> {
                // The article path is built by formatting articleNiceViewPage with the article id,
                // then inserting the result into the site URL.
                startActivity(WebActivity.createIntent(context, item.title, "url" to String.format("http://m.homecare.example/%s", String.format(AppConstants.articleNiceViewPage, item.id))))
            }
        }
        when(item) {
            is String -> {
                if(item == getString(R.string.index_title_1)) {
                    startActivity(WebActivity.createIntent(context, "宝妈心声", "url" to String.format("http://m.homecare.example/%s", AppConstants.userCommentPage)))
                } else if(item == getString(R.string.index_title_2)) {
                    // Switching to the list tab happens only when the host is IndexActivity; under
                    // any other activity the safe cast gives null and nothing happens.
                    var activity = this.activity as? IndexActivity;
                    activity ?.let {
                        it.getFragmentHelper()?.switchTo(HomeFragmentSwitcher.listTab())
                    }
                }
            }
        }
    }

    override fun configureRecyclerView(recyclerView: RecyclerView) {
        super.configureRecyclerView(recyclerView);
        recyclerView.color = Color.WHITE;
    }

    /**
     * Sets up the starting layout: the list sits below the header area by index_header_height
     * minus headerOffset, and the toolbar sits hidden above the screen by headerOffset.
     * setupToolbarAnimation reads these translations as its start values, so it must run after
     * them.
     */
    override fun onViewReady(view: View) {
        super.onViewReady(view)
        // Kept hidden until onDataLoaded shows it, so the empty layout is never seen.
        root.hide()

        headerOffset = AndroidUtils.getActionBarSize(act);
        (flListView.layoutParams as FrameLayout.LayoutParams).topMargin = headerOffset;
        recyclerView.translationY = resources.getDimension(R.dimen.index_header_height) - headerOffset;
        rlHomeToolBar.translationY = -headerOffset.toFloat()
        // Registers this fragment for onHeaderScrolled callbacks from the sticky layout.
        stickNavLayout.setMoveListener(this)

        setupToolbar()
        setupNavHeader();
        setupToolbarAnimation();
    }

    /**
     * Starts from the view's current translation, so a call made mid-animation continues from
     * wherever the view is; it runs for 200 ms.
     */
    fun animateTranslationY(animView: View, translationY :Float) {
        var moveUpAnimator = ObjectAnimator.ofFloat(animView, "translationY", animView.translationY, translationY)
        moveUpAnimator.setDuration(200L);
        moveUpAnimator.start()
    }

    /**
     * A null baby info leaves the header views as they were.
     */
    override fun bindBabyInfo(babyInfo: HomeBannerInfo.BabyInfo?) {
        if (babyInfo != null) {
            GlideLoader.loadImage(ivBabyPic, babyInfo.image);
            tvExpectDay.text = "${babyInfo.expectDays}天";
            tvHeightBaby.text = "${babyInfo.height}mm";
            tvWeightBaby.text = "${babyInfo.weight}g";
            tvTitle.text = babyInfo.title;
            // Falls back to an empty description, and logs the exception, when tips has no
            // readable first entry.
            tvDes.text = try {
                babyInfo.tips[0].des;
            } catch (ex : Exception) {
                Logger.error(ex, "");
                ""
            }
        }
    }

    /**
     * true paints the toolbar and status bar with defF35F74 and slides the toolbar up out of view
     * by headerOffset. false uses colorPrimary and slides the toolbar back to 0.
     */
    override fun setToolbarExpanded(expanded: Boolean) {
        collapsed = expanded;
        var color = if (!expanded) {
            ContextCompat.getColor(context, R.color.colorPrimary);
        } else {
            ContextCompat.getColor(context, R.color.defF35F74);
        }
        rlHomeToolBar.color = color;
        setStatusBarColor(color = color)

        animateTranslationY(rlHomeToolBar, if (expanded) -headerOffset.toFloat() else 0f)
    }

    override fun createLoader(): Nothing? = null

    override fun onBabyInfoChanged() {
        updateBabyInfo()
    }

    /**
     * Redraws every row and reveals the root that onViewReady hid.
     */
    override fun onDataLoaded() {
        adapter.notifyDataSetChanged()
        root.show()
    }

    /**
     * isForViewType picks the delegate for each row: HomeBannerInfo for the header, String for
     * section titles, Article for knowledge rows, the Int 1 for the footer and CommentListResponse
     * for the comment carousel.
     */
    override fun createLoaders(): Array<ItemDelegate<Any>> {
        return arrayOf<ItemDelegate<Any>>(HeaderBannerItem(this), TitleItem(), KnowItem(), FooterItem(this), CommentItem(this))
    }

    override fun setupToolbar() {
        super.setupToolbar()
        ivCustomerService.onClick {
            context.startActivity<CustomerServiceActivity>()
        }
        tvLocationMenu.hide()
    }

    /**
     * Shows the due date or a prompt, and reloads the presenter only when a non-empty tip has
     * changed. A first call, when the tip is still empty, only sets text. Later, replacing the
     * prompt with a date after one is picked triggers load.
     */
    fun updateBabyInfo() {
        var hasDueDate = ServerClock.getDueDate() != null
        // Without a due date this wraps null, which Joda reads as the current time; that value is
        // shown only when hasDueDate is true.
        var dueDate = DateTime(ServerClock.getDueDate())
        var oldText = tvBabyTip.text
        tvBabyTip.text = if (hasDueDate) {
            "您的预产期${dueDate.monthOfYear().get()}月${dueDate.dayOfMonth().get()}日"
        } else {
            getString(R.string.index_baby_set_tip)
        }
        // reload when a previously shown due date has changed
        if (oldText != null && oldText.length != 0 && tvBabyTip.text != oldText) {
            // A failed reload is logged so that it does not interrupt the rest of the header
            // update.
            try {
                presenter.load()
            } catch (ex : Exception) {
                Logger.error(ex, "");
            }
        }
        // The helper label stays blank until a due date exists; in that state a header tap goes to
        // the date picker instead.
        tvBabyHelper.text = if (hasDueDate) "孕期小助手" else ""
    }

    /**
     * The dialog's positive button opens the order list in a SingleFragmentActivity.
     */
    override fun showUnhandledOrderDialog() {
        Dialogs.showPositiveDialog(context, "您还有我的订单未处理，请您到\n“我的订单”中处理", { d, which ->
            startActivity(SingleFragmentActivity.createIntent(context, SingleFragmentActivity.FragmentOption("我的订单", OrderListFragment::class.java)))
        })
    }

    /**
     * Header row. onBind fills the banner carousel and the three service cards from
     * HomeBannerInfo, and onPostBind wires the taps to the service screens.
     */
    class HeaderBannerItem(private val fragment: IndexFragmentV2) : SimpleItemDelegate<Any>(R.layout.index_header_layout) {
        override fun isForViewType(item: Any): Boolean {
            return item is HomeBannerInfo;
        }

        override fun onBind(item: Any) {
            var homeBannerInfo = item as HomeBannerInfo;
            // With no banners, the carousel is left unbound.
            if (!homeBannerInfo.banners.isNullOrEmpty()) {
                var convenientBanner = this.findView(R.id.convenientBanner) as ConvenientBanner<HomeBannerInfo.Banner>;
                convenientBanner.setPages(object : CBViewHolderCreator<Any> {
                    override fun createHolder(): Any = BannerHolder(fragment)
                }, homeBannerInfo.banners);
                convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                convenientBanner.setPageIndicator(arrayOf(R.drawable.indicator_n, R.drawable.indicator_s).toIntArray())
                // Auto-turning every 3 s starts only when there is more than one page, and the
                // isTurning check keeps a rebind from starting it a second time.
                if (homeBannerInfo.banners.size > 1 && !convenientBanner.isTurning()) {
                    convenientBanner.startTurning(3000L)
                }
            }
            setText2(R.id.tvTitleBig, homeBannerInfo.yueSao.bigTitle);
            setText2(R.id.tvYueSaoTitle, homeBannerInfo.yueSao.title);
            setText2(R.id.tvYueSaoPrice, homeBannerInfo.yueSao.price);
            setText2(R.id.tvYueSaoDesp, homeBannerInfo.yueSao.desp);
            GlideLoader.loadImage(findView(R.id.ivYueSaoThumb) as ImageView, homeBannerInfo.yueSao.thumb);
            setText2(R.id.tvYuYingTitleBig, homeBannerInfo.yuYing.bigTitle);
            GlideLoader.loadImage(findView(R.id.ivYuYingThumb) as ImageView, homeBannerInfo.yuYing.thumb);
            var yuYingPrice = SpannableStringBuilder(homeBannerInfo.yuYing.price)
            yuYingPrice.append("元/月起")
            // The colour span covers all but the last 4 characters, which are the appended
            // 4-character unit suffix, so only the price is coloured. Example: price "6800" plus
            // the suffix is 8 characters, giving a span of 0..4. An empty price gives an empty
            // span.
            yuYingPrice.setSpan(ForegroundColorSpan(ContextCompat.getColor(fragment.context, R.color.colorPrimary2)), 0, yuYingPrice.length - 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            setText2(R.id.tvYuYingPrice, yuYingPrice)
            setText2(R.id.tvCuiRuTitleBig, homeBannerInfo.cuiRu.bigTitle);
            GlideLoader.loadImage(findView(R.id.ivCuiRuThumb) as ImageView, homeBannerInfo.cuiRu.thumb);
            var cuiRuPrice = SpannableStringBuilder(homeBannerInfo.cuiRu.price)
            cuiRuPrice.append("元/次起")
            cuiRuPrice.setSpan(ForegroundColorSpan(ContextCompat.getColor(fragment.context, R.color.colorPrimary2)), 0, cuiRuPrice.length - 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            setText2(R.id.tvCuiRuPrice, cuiRuPrice)
        }

        /**
         * Each tap target opens its screen in a SingleFragmentActivity with a title and, for some
         * targets, a day count or a page URL as arguments.
         */
        override fun onPostBind(item: Any) {
            var banner = item as HomeBannerInfo;

            (findView(R.id.llAction) as View).onClick {
                fragment.startActivity(SingleFragmentActivity.createIntent(fragment.context, SingleFragmentActivity.FragmentOption(banner.yueSao.title, YueSaoListFragment::class.java)))
            }
            (findView(R.id.llYueSao) as View).onClick {
                fragment.startActivity(SingleFragmentActivity.createIntent(fragment.context, SingleFragmentActivity.FragmentOption("26天住家月子服务", YueSaoListFragment::class.java, "day" to 26)))
            }
            (findView(R.id.llYueSaoShort) as View).onClick {
                fragment.startActivity(SingleFragmentActivity.createIntent(fragment.context, SingleFragmentActivity.FragmentOption("短期月子服务", YueSaoShortFragment::class.java, "url" to String.format("http://m.homecare.example/%s", "html/short_term_service.html"))))
            }
            (findView(R.id.llActivity) as View).onClick {
                fragment.startActivity(SingleFragmentActivity.createIntent(fragment.context, SingleFragmentActivity.FragmentOption("预约月嫂", AuditionFragment::class.java)))
            }
            (findView(R.id.llAbout) as View).onClick {
                fragment.startActivity(SingleFragmentActivity.createIntent(fragment.context, SingleFragmentActivity.FragmentOption("关于我们", AboutUsFragment::class.java)))
            }
            (findView(R.id.llYuYingTab) as View).onClick {
                fragment.startActivity(SingleFragmentActivity.createIntent(fragment.context, SingleFragmentActivity.FragmentOption("育婴师", YuYingListFragment::class.java)))
            }
            (findView(R.id.llCuiRuTab) as View).onClick {
                fragment.startActivity(SingleFragmentActivity.createIntent(fragment.context, SingleFragmentActivity.FragmentOption("催乳服务", IndexCuiRuFragment::class.java, "url" to String.format("http://m.homecare.example/%s", "html/cuiru_service.html"))))
            }

        }
    }

    /**
     * Carousel page for one banner: an image that opens a target chosen by the banner's type when
     * tapped, with parameters read from the banner's action object.
     */
    class BannerHolder(private val fragment : Fragment) : Holder<HomeBannerInfo.Banner> {
        private lateinit var ivBanner: ImageView;

        override fun createView(context: Context): View {
            // The views are built with the fragment's context, not with the context passed in.
            with(fragment.context) {
                return frameLayout {
                    ivBanner = imageView {
                        scaleType = ImageView.ScaleType.CENTER_CROP;
                    }
                }
            }
        }

        override fun UpdateUI(context: Context, position: Int, item: HomeBannerInfo.Banner) {
            GlideLoader.loadImage(ivBanner, item.image);
            ivBanner.onClick {
                val action = item.action;
                // Types 1 to 5 open, in order, a web page from "url", the service list filtered by
                // day_buy, the detail screen for yuesao_id, the same screen with role 2, and
                // YuYingListFragment. Any other type ignores the tap.
                when (item.type) {
                    1 -> {
                        fragment.startActivity(WebActivity.createIntent(context, item.title, "url" to action.get("url").asString))
                    }
                    2 -> {
                        fragment.startActivity(SingleFragmentActivity.createIntent(fragment.context, SingleFragmentActivity.FragmentOption(item.title, YueSaoListFragment::class.java, "day" to action.get("day_buy").asInt)))
                    }
                    3 -> {
                        // When the detail screen returns OK, the fragment finishes through
                        // finishWithParams.
                        ActivityResultManager.startActivityForResult(fragment.activity,
                                SingleFragmentActivity.createIntent(fragment.context, SingleFragmentActivity.FragmentOption("月嫂详情", YueSaoDetailFragment::class.java, "id" to action.get("yuesao_id").asLong)), object : ActivityResultManager.SimpleResultListener() {
                            override fun onResultOk(intent: Intent) {
                                fragment.finishWithParams();
                            }
                        })
                    }
                    4 -> {
                        ActivityResultManager.startActivityForResult(fragment.activity,
                                SingleFragmentActivity.createIntent(fragment.context, SingleFragmentActivity.FragmentOption("育婴师详情", YueSaoDetailFragment::class.java, "id" to action.get("yuesao_id").asLong, "role" to 2)), object : ActivityResultManager.SimpleResultListener() {
                            override fun onResultOk(intent: Intent) {
                                fragment.finishWithParams();
                            }
                        })
                    }
                    5 -> {
                        fragment.startActivity(SingleFragmentActivity.createIntent(fragment.context, SingleFragmentActivity.FragmentOption("育婴师", YuYingListFragment::class.java)))
                    }
                }
            }
        }
    }

    /**
     * Section title row; the same strings are compared in onItemChanged to pick a click target.
     */
    class TitleItem : SimpleItemDelegate<Any>(R.layout.index_title_layout) {
        override fun isForViewType(item: Any): Boolean = item is String;
        override fun onBind(item: Any) {
            setText2(R.id.tvTitle, item as String);
        }
    }

    /**
     * Footer row, used only for the Int item 1. It fills two HTML titles, sizes two images to the
     * screen width and links the two "more" labels to web pages.
     */
    class FooterItem(private val fragment: Fragment) : SimpleItemDelegate<Any>(R.layout.index_footer_layout) {
        override fun isForViewType(item: Any ): Boolean = item is Int && item == 1;

        override fun onBind(item: Any) {
            setText2(R.id.tvTitle, Html.fromHtml(fragment.getString(R.string.index_title_3)))
            setText2(R.id.tvTitleBrand, Html.fromHtml(fragment.getString(R.string.index_title_4)))

            var ivBanner1 = findView(R.id.ivBanner1) as ImageView;
            var layoutParams = ivBanner1.layoutParams as LinearLayout.LayoutParams;
            // Width is the screen width less the left margin on each side, and height keeps an
            // 859:689 ratio. Example: a 1080 px screen and a 30 px margin give width 1020 and
            // height 1020 * 859 / 689 = 1271 after integer division.
            layoutParams.width = fragment.context.getDisplayWidth() - layoutParams.leftMargin * 2
            layoutParams.height = layoutParams.width * 859 / 689
            ivBanner1.layoutParams = layoutParams;

            var ivBanner2 = findView(R.id.ivBanner2) as ImageView;
            var layoutParams2 = ivBanner2.layoutParams as LinearLayout.LayoutParams;
            // Same sizing with a 509:690 ratio; a width of 1020 gives a height of 752.
            layoutParams2.width = fragment.context.getDisplayWidth() - layoutParams2.leftMargin * 2
            layoutParams2.height = layoutParams2.width * 509 / 690
            ivBanner2.layoutParams = layoutParams2;

            (findView(R.id.tvAdvantageMore) as View).onClick {
                fragment.startActivity(WebActivity.createIntent(fragment.context, "品质保障", "url" to String.format("http://m.homecare.example/%s", AppConstants.qualityGuaranteePage)))
            }
            (findView(R.id.tvBrandMore) as View).onClick {
                fragment.startActivity(WebActivity.createIntent(fragment.context, "专业实力", "url" to String.format("http://m.homecare.example/%s", AppConstants.strengthPage)))
            }
        }
    }

    /**
     * Knowledge article row with image, title and description; taps are handled in onItemChanged.
     */
    class KnowItem : SimpleItemDelegate<Any>(R.layout.index_know_item_layout) {
        override fun isForViewType(item: Any ): Boolean = item is ArticleListResponse.Article;

        override fun onBind(item: Any) {
            var article = item as ArticleListResponse.Article;
            GlideLoader.loadImage(findView(R.id.sdvImage) as ImageView, article.image);
            setText2(R.id.tvTitle, article.title);
            setText2(R.id.tvDes, article.desp)
        }

        /**
         * Adds no click wiring; article taps go through onItemChanged.
         */
        override fun onPostBind(item: Any) {
        }
    }

    /**
     * Comment carousel row: one page per entry in data, auto-turning every 3 s when there are
     * several. A tap on any page opens the comment page in WebActivity.
     */
    class CommentItem(private val fragment: Fragment) : SimpleItemDelegate<Any>(R.layout.index_comment_layout) {
        override fun isForViewType(item: Any): Boolean {
            return item is CommentListResponse;
        }

        override fun onBind(item: Any) {
            var homeCommentInfo = item as CommentListResponse;
            var convenientBanner = findView(R.id.commentCvb) as ConvenientBanner<CommentListResponse.CommentItem>;
            convenientBanner.setPages(object : CBViewHolderCreator<Any> {
                override fun createHolder(): Any = CommentHolder(fragment)
            }, homeCommentInfo.data);

            convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
            convenientBanner.setPageIndicator(arrayOf(R.drawable.indicator_n, R.drawable.indicator_s).toIntArray())
            if (homeCommentInfo.data.size > 1 && !convenientBanner.isTurning()) {
                convenientBanner.startTurning(3000L)
            }
            convenientBanner.setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(index: Int) {
                    fragment.startActivity(WebActivity.createIntent(fragment.context, "宝妈心声", "url" to String.format("http://m.homecare.example/%s", AppConstants.userCommentPage)))
                }
            });
        }
    }

    /**
     * Carousel page for one comment. createView inflates the layout and caches its child views,
     * and UpdateUI then fills them, so createView must run first or the lateinit fields are unset.
     */
    class CommentHolder(private val fragment : Fragment) : Holder<CommentListResponse.CommentItem>, DivideLayout.ItemClickDividerListener {
        private lateinit var tvServiceDay : TextView;
        private lateinit var tvComment : TextView;
        private lateinit var tvDate : TextView;
        private lateinit var tvScore : TextView;
        private lateinit var rbScore : RatingBar;
        private lateinit var dlShow : DivideLayout;
        private lateinit var tvNickName : TextView;
        private lateinit var ivHeadIcon : SimpleDraweeView;

        override fun createView(context: Context): View {
            // Inflated with no parent; the view is returned to the carousel.
            var comment = LayoutInflater.from(context).inflate(R.layout.index_comment_item_layout, null);
            ivHeadIcon = comment.findViewById(R.id.avatar) as SimpleDraweeView;
            tvNickName = comment.findViewById(R.id.tvName) as TextView;
            tvServiceDay = comment.findViewById(R.id.tvServiceDay) as TextView;
            tvComment = comment.findViewById(R.id.tvComment) as TextView;
            tvDate = comment.findViewById(R.id.tvDate) as TextView;
            tvScore = comment.findViewById(R.id.tvScore) as TextView;
            rbScore = comment.findViewById(R.id.rbScore) as RatingBar;
            dlShow = comment.findViewById(R.id.dlShow) as DivideLayout;
            return comment;
        }

        /**
         * A tap on any image in the divide layout opens the comment page; position and data are
         * not used.
         */
        override fun onItemClick(position: Int, data: String) {
            fragment.startActivity(WebActivity.createIntent(fragment.context, "宝妈心声", "url" to String.format("http://m.homecare.example/%s", AppConstants.userCommentPage)))
        }

        override fun UpdateUI(context: Context, position: Int, item: CommentListResponse.CommentItem) {
            ivHeadIcon.setImageUrl(item.headphoto);
            tvNickName.text = if(TextUtils.isEmpty(item.username)) {
                ""
            } else {
                item.username;
            }
            // A non-empty productDays is shown with its label; otherwise the field is blank.
            tvServiceDay.text = if(TextUtils.isEmpty(item.productDays)) {
                "";
            } else {
                "服务天数${item.productDays}天";
            }
            tvComment.text = item.content.fromHtml()
            // createAt goes into a Joda DateTime and is printed with ISODateTimeFormat.date(),
            // which gives yyyy-MM-dd.
            var dateTime = DateTime(item.createAt)
            tvDate.text = dateTime.toString(ISODateTimeFormat.date())
            tvScore.text = "${item.score}分"
            // The score is shown both as text with a unit and as the rating bar's value.
            rbScore.rating = item.score
            dlShow.setItems(item.image);
            // The listener is set again on each update so that image taps on this page reach
            // onItemClick.
            dlShow.setItemClickDividerListener(this);
        }
    }
}
