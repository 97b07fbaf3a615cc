/*
 * Shows the profile screen for one caregiver, using the id and role read from the fragment
 * arguments. A presenter fragment, added without a container, delivers stats, profile and image
 * data through the ViewCallback methods, and these fill the views. onViewReady picks role-specific
 * texts, web page paths and a service layout, embeds the chart, comment and video child fragments,
 * and then touches the lazy presenter so it is attached. onLoadData wires the order, schedule,
 * image, web and favorite clicks; the order button and the service link read detail, which exists
 * only after onDetailLoaded has run.
 */
package com.valrelix.fs.ui.yuesao

import android.content.Intent
import android.net.Uri
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import com.valrelix.fs.R
import com.valrelix.fs.ui.WebActivity
import com.valrelix.fs.ui.order.ConfirmOrderFragment
import com.valrelix.fs.ui.order.ConfirmOrderYuYingFragment
import com.valrelix.fs.ui.pub.ImageDetailActivity
import com.valrelix.fs.ui.pub.MonthChartFragment
import com.garravio.base.ui.base.BaseFragment
import com.garravio.base.ui.pub.SingleFragmentActivity
import com.garravio.base.ui.widgets.DivideLayout
import com.garravio.ui.ActivityResultManager
import com.garravio.util.finishActivity
import com.garravio.util.hide
import com.garravio.util.show

import kotlinx.android.synthetic.main.fragment_yuesao_detail.*

import org.joda.time.DateTime
import org.joda.time.Years

import rx.functions.Action2
import org.jetbrains.anko.internals.AnkoInternals
import unnamed.CityRepository.instance as CityRepository
import rx.functions.Func0
import unnamed.MoneyUtils
import rx.Observable
import unnamed.ProfileResponse.Profile
import unnamed.ProfileResponse.Stats
import unnamed.RxHelper
import unnamed.VideoUrlResponse
import unnamed.VideoUrlResponse.VideoUrl
import unnamed.ctx
import unnamed.onClick
import unnamed.withArguments
import unnamed.runWhenLoggedIn
import unnamed.setImageRes

class YueSaoDetailFragment : BaseFragment(),ViewCallback, DivideLayout.ItemClickDividerListener {
    /**
     * Position 0 leaves the favorite button unchecked, and every other position checks it.
     */
    override fun onPositionChanged(position: Int) {
        mrbFav.setChecked(position != 0)
    }
    override fun getLayoutId(): Int
        = R.layout.fragment_yuesao_detail

    /**
     * Starts empty and is replaced by the response list in onDataLoaded, which may be null;
     * onItemClick asserts non-null, so a tap after a null response throws.
     */
    private var images: List<VideoUrl>? = arrayListOf<VideoUrl>()
    /**
     * Assigned only in onDetailLoaded; the order button and service link read it, so tapping them
     * before the profile arrives throws UninitializedPropertyAccessException.
     */
    private lateinit var detail: Profile
    /**
     * Both paths are chosen by role in onViewReady and appended to the web host in onLoadData, so
     * onViewReady must run before those clicks.
     */
    private lateinit var serviceInfo: String
    private lateinit var roveInfoUrl: String

    /**
     * Only 2 selects the infant-care texts, paths and layout; any other value, including the
     * default 1 when the argument is missing, takes the default branches, while onDetailLoaded
     * shows service days only for exactly 1.
     */
    private val role by lazy {
        arguments.getInt("role", 1)
    }
    /**
     * getLong yields 0 when the argument is absent, and that 0 is then passed to every child
     * screen and URL.
     */
    private val yuesaoId by lazy {
        arguments.getLong("id")
    }
    /**
     * Reuses the fragment registered under the presenter's canonical class name unless it is
     * missing or detached; otherwise it instantiates one reflectively, hands it this fragment's
     * arguments and adds it with container id 0, so it has no view of its own.
     */
    private val presenter by lazy {
        val tag = YueSaoDetailPresenter::class.java.canonicalName
        var presenter = fm.findFragmentByTag(tag)
        if (presenter == null || presenter.isDetached) {
            presenter = Fragment.instantiate(context, tag, null) as YueSaoDetailPresenter
            presenter.arguments = arguments
            fm.beginTransaction().add(0, presenter, tag).commitAllowingStateLoss()
        }
        presenter as YueSaoDetailPresenter
    }
    /**
     * The position is forwarded as the start index into the full url list, so tapping position 2
     * of five images opens the viewer on the third.
     */
    override fun onItemClick(position: Int, data: String) {
        val list = images!!.map { it.url }
        AnkoInternals.internalStartActivity(activity, ImageDetailActivity::class.java, arrayOf("index" to position, "images" to list.toTypedArray()))
    }

    override fun onViewReady(view: View) {
        setHasOptionsMenu(true)

        // Returns the layout to inflate while also assigning the role-dependent fields, so both
        // lateinit strings are set on every path.
        val res = when (role) {
            2 -> {
                ivLevelName.setImageResource(R.drawable.ic_level_yu_ying_name)
                tvService.text = "月"
                tvSchedule.text = "育婴师排期"
                tvYear.text = "最近三年"
                roveInfoUrl = "html/yuyin_approveinfo.html?skiller_id=$yuesaoId"
                serviceInfo = "html/yuyin_serviceinfo.html"
                R.layout.yu_ying_service_layout
            }
            else -> {
                roveInfoUrl = "html/approveinfo.html?yuesao_id=$yuesaoId"
                serviceInfo = "html/serviceinfo.html"
                R.layout.default_service_layout
            }
        }

        // The role-specific service layout goes right after llService
        val viewGroup = llService.parent as ViewGroup
        // Inflating with attachToRoot false gives the view parent layout params without adding it,
        // so it can be inserted at an explicit index: if llService sits at index 3, the new layout
        // goes to index 4.
        LayoutInflater.from(context).inflate(res, viewGroup, false).run {
            viewGroup.addView(
                this, viewGroup.indexOfChild(llService) + 1
            )
        }

        // replace rather than add, so a repeated onViewReady swaps the three children instead of
        // stacking duplicates; all of them receive the same id and role.
        fm.beginTransaction().replace(
            R.id.monthChart,
            withArguments(MonthChartFragment(), "id" to yuesaoId, "role" to role)
        ).replace(
            R.id.content,
            withArguments(CommentBriefListFragment(), "id" to yuesaoId, "role" to role)
        ).replace(
            R.id.flVideo,
            withArguments(YueSaoVideoListFragment(), "id" to yuesaoId, "role" to role)
        ).commitAllowingStateLoss()
        dividerLayout.setItemClickDividerListener(this)
        // Touch the lazy presenter so that it gets attached
        presenter
    }

    override fun onStatsLoaded(stats: Stats) {
        // The span starts at 5, the length of the four-character label plus its space, so only the
        // value is colored: 3 years gives a length of 7 and colors indices 5 to 7. With
        // EXCLUSIVE_INCLUSIVE, text appended later also takes the color.
        val exp = SpannableStringBuilder("护理经验 ").append("${stats.years()}年").apply {
            setSpan(
                ForegroundColorSpan(ContextCompat.getColor(ctx, R.color.colorAccent)), 5, length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }
        tvExp.text = exp
        // This label has five characters plus a space, hence the start of 6.
        val num = SpannableStringBuilder("服务家庭数 ").append("${stats.families()}个").apply {
            setSpan(
                ForegroundColorSpan(ContextCompat.getColor(ctx, R.color.colorAccent)), 6, length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }
        tvNum.text = num
        // Same shape as the experience line: a four-character label plus a space puts the colored
        // value at 5.
        val course = SpannableStringBuilder("培训课时 ").append("${stats.courses()}个").apply {
            setSpan(
                ForegroundColorSpan(ContextCompat.getColor(ctx, R.color.colorAccent)), 5, length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }
        tvCourse.text = course

        tagCard.setAdapter(stats.skills().map { it.label() })

        radarChart.setInArray(stats.radarValues())

    }

    override fun onDetailLoaded(profile: Profile) {
        detail = profile
        sdv.setImageURI(Uri.parse(profile.avatarUrl()), null)
        tvName.text = profile.name()
        ivLevelName.setImageLevel(profile.level())
        ivAuth.setImageRes(if (profile.authStatus() != 0) R.drawable.ic_auth else R.drawable.ic_un_auth)

        val area = CityRepository.getCityName(profile.cityCode())

        val then = profile.birthTimestamp()
        // Years.yearsBetween counts only whole years, so someone born 30.5 years ago shows 30.
        val age = Years.yearsBetween(DateTime(then), DateTime()).years

        tvProvinceAndAge.text = "$area ${age}岁"
        // A null price is shown as 0 instead of being passed to MoneyUtils.format.
        tvPrice.text = "￥ ${if (profile.price() == null) 0 else MoneyUtils.format(profile.price())}"
        tvComment.text = profile.introduction()
        rbScore.rating = profile.score()
        tvScore.text = "${profile.score()}分"
        tagLabel.setAdapter(profile.labels())

        when (role) {
            1 -> {
                tvService.text = "${profile.serviceDays()}天"
            }
            else -> {
            }
        }
        // The root stays hidden until the first profile arrives, so the screen never shows empty
        // fields.
        contentView().show()
    }

    /**
     * Creates a new list for each collect, so repeated subscriptions never share state.
     */
    private object StringListSupplier : Func0<ArrayList<String>> {
        override fun call(): ArrayList<String> {
            return newStringList()
        }

        private fun newStringList(): ArrayList<String> {
            return ArrayList()
        }

    }

    /**
     * Adds each VideoUrl's url to the collected list, keeping the source order that onItemClick
     * depends on.
     */
    private object ImageUrlCollector : Action2<ArrayList<String>, VideoUrl> {
        override fun call(t1: ArrayList<String>, t2: VideoUrl) {
            appendImageUrl(t1, t2)
        }

        private fun appendImageUrl(list: ArrayList<String>, videoUrl: VideoUrl) {
            list.add(videoUrl.url)
        }
    }

    /**
     * The image views are shown first and hidden again only when the list is null or empty, so
     * each response leaves them in the right state.
     */
    override fun onDataLoaded(data: VideoUrlResponse) {
        images = data.data
        dividerLayout.show()
        llImage.show()
        spaceShowImage.show()
        if (!images.isNullOrEmpty()) {
            // collect emits a single list holding every url, and the divider layout receives it in
            // one call.
            RxHelper.applyIoSchedulers(
                Observable.from(images)
                    .collect<ArrayList<String>>(StringListSupplier, ImageUrlCollector)
            ).subscribe {
                dividerLayout.setItems(it)
            }
        } else {
            dividerLayout.hide()
            llImage.hide()
            spaceShowImage.hide()
        }
    }

    /**
     * Only wires listeners; the actual data requests come from the presenter, which calls back
     * into the ViewCallback methods.
     */
    override fun onLoadData() {
        btnSub.onClick {
            // Both branches pass the loaded detail along and finish the hosting activity when the
            // confirmation screen returns OK, so the user lands past this screen after ordering.
            runWhenLoggedIn {
                when (role) {
                    2 -> {
                        ActivityResultManager.startActivityForResult(
                            activity,
                            SingleFragmentActivity.createIntent(
                                context,
                                SingleFragmentActivity.FragmentOption(
                                    "确认订单",
                                    ConfirmOrderYuYingFragment::class.java,
                                    "id" to yuesaoId,
                                    "detail" to detail
                                )
                            ),
                            object : ActivityResultManager.SimpleResultListener() {
                                override fun onResultOk(data: Intent?) {
                                    this@YueSaoDetailFragment.finishActivity()
                                }
                            })
                    }
                    else -> {
                        ActivityResultManager.startActivityForResult(
                            activity,
                            SingleFragmentActivity.createIntent(
                                context,
                                SingleFragmentActivity.FragmentOption(
                                    "确认订单",
                                    ConfirmOrderFragment::class.java,
                                    "id" to yuesaoId,
                                    "detail" to detail
                                )
                            ),
                            object : ActivityResultManager.SimpleResultListener() {
                                override fun onResultOk(data: Intent?) {
                                    this@YueSaoDetailFragment.finishActivity()
                                }
                            })
                    }
                }
            }
        }
        // The schedule title follows the role, and the child screen receives the same id and role.
        llSchedule.onClick {
            val title = when (role) {
                2 -> {
                    "育婴师排期"
                }
                else -> {
                    "月嫂排期"
                }
            }
            startActivity(
                SingleFragmentActivity.createIntent(
                    context,
                    SingleFragmentActivity.FragmentOption(title, YueSaoScheduleFragment::class.java, "id" to yuesaoId, "role" to role)
                )
            )
        }
        llImage.onClick {
            startActivity(
                SingleFragmentActivity.createIntent(
                    context,
                    SingleFragmentActivity.FragmentOption("工作风采", YueSaoImageFragment::class.java, "id" to yuesaoId, "role" to role)
                )
            )
        }
        // roveInfoUrl already carries the id query parameter for the role, so it is formatted in
        // as is.
        llInfo.onClick {
            startActivity(
                WebActivity.createIntent(
                    context, "认证信息",
                    "url" to "http://m.service.example/%s".format(roveInfoUrl)
                )
            )
        }
        // Appends the profile level as a query parameter, for example
        // html/serviceinfo.html?level=3, so it needs detail to be set first.
        llService.setOnClickListener {
            startActivity(
                WebActivity.createIntent(
                    context, "服务内容",
                    "url" to "http://m.service.example/%s".format("$serviceInfo?level=${detail.level()}")
                )
            )
        }
        // Sends the button's checked state at the moment of the click; a user who is not logged in
        // gets no toggle request.
        mrbFav.onClick {
            runWhenLoggedIn {
                presenter.toggleFavorite(yuesaoId, mrbFav.isChecked)
            }
        }
    }


    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater) {
        inflater.inflate(R.menu.share, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Every menu item triggers sharing, and returning true marks the selection as handled.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        presenter.share()
        return true
    }

    /**
     * The whole screen, hidden until the profile is shown.
     */
    private fun contentView(): View = root
}
