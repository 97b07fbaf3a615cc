/*
 * Submits an order evaluation built from text, a main score, extra scores joined into one comma
 * string, the role and optional images. With no images the evaluation goes straight to
 * submitEvaluation; otherwise every image is uploaded, the returned strings are collected into one
 * list, and that list is submitted. yuesaoId and orderId come from the presenter's arguments and
 * the role from the same arguments. Both paths show loading through loadingTransformer and call
 * hideLoading on success.
 */
package com.valrelix.fs.ui.order;

import com.garravio.base.ui.base.BasePresenter;
import com.garravio.ui.ActionCallback;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import unnamed.ApiResponse;
import unnamed.ApiService;
import unnamed.RxHelper;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;
import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;

/**
 * 订单评价提交
 */
public final class CommentPresenter extends BasePresenter<OrderCancelView> {
    private HashMap cache;

    static final KProperty[] delegates3 = new KProperty[]{(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(CommentPresenter.class), "role", "getRole()I"))};

    /**
     * The role is read from the arguments on the first getRole call and then kept by the Lazy, so
     * later argument changes are not seen.
     */
    private final Lazy roleLazy;

    public static final OrderCancelView getView(CommentPresenter presenter) {
        return presenter.getMvpView();
    }

    /**
     * Static accessor that the flatMap callback uses to read the role from inside the anonymous
     * class.
     */
    public static final int roleOf(CommentPresenter presenter) {
        return presenter.getRole();
    }

    private final int getRole() {
        Lazy lazy = this.roleLazy;
        KProperty property = delegates3[0];
        return ((Number) lazy.getValue()).intValue();
    }

    public CommentPresenter() {
        this.roleLazy = LazyKt.lazy((Function0) new RoleReader());
    }

    public final void submitComment(String content, int score,
                                    int[] scoreExtend, List<? extends File> image) {
        Intrinsics.checkParameterIsNotNull(content, "content");
        Intrinsics.checkParameterIsNotNull(scoreExtend, "scoreExtend");
        Intrinsics.checkParameterIsNotNull(image, "image");
        // Each extra score is followed by a comma, e.g. {5, 4, 3} builds "5,4,3,"; the last
        // character is removed before sending, giving "5,4,3". An empty scoreExtend leaves sb
        // empty, so deleteCharAt at lastIndex -1 throws.
        StringBuilder sb = new StringBuilder();
        for (int value : scoreExtend) {
            sb.append(value).append(',');
        }
        // Without images the comment is sent at once, with CollectionsKt.emptyList() in place of image urls; the
        // return keeps the upload path off the same builder.
        if (image.isEmpty()) {
            ApiService apiService = ApiService.INSTANCE;
            long yuesaoId = getArguments().getLong("yuesaoId");
            long orderId = getArguments().getLong("orderId");
            StringBuilder deleteCharAt = sb.deleteCharAt(StringsKt.getLastIndex((CharSequence) sb));
            String scores = deleteCharAt.toString();
            Intrinsics.checkExpressionValueIsNotNull((Object) scores, "sb.deleteCharAt(sb.lastIndex).toString()");
            Observable<ApiResponse> submitEvaluation = apiService.submitEvaluation(yuesaoId, orderId, content, score,
                    scores, getRole(), CollectionsKt.emptyList());
            RxHelper.bindSubscription(submitEvaluation.compose(RxHelper.loadingTransformer((ActionCallback) this)).subscribe(new Action1() {
                public final void accept(ApiResponse it) {
                    getView(CommentPresenter.this).hideLoading();
                }

                @Override
                public void call(Object obj) {
                    accept((ApiResponse) obj);
                }
            }, new CommentActionAdapter(CommentSubmitErrorHandler.INSTANCE)), getMvpView().provide());
            return;
        }
        // upload every image first, then submit the comment with the collected image urls
        Observable flatMap = RxHelper.applyIoSchedulers(Observable.from((Iterable) image)
                .map(ImageUploader.INSTANCE)
                .collect((Func0) EmptyListSupplier.INSTANCE, ListItemAdder.INSTANCE)
                .flatMap(new Func1() {
                    public final Observable flatMap(List<String> it) {
                        ApiService apiService2 = ApiService.INSTANCE;
                        long yuesaoId = getArguments().getLong("yuesaoId");
                        long orderId = getArguments().getLong("orderId");
                        // The comma trim is done inside the callback, so sb is only changed once
                        // every upload has finished.
                        StringBuilder deleteCharAt2 = sb.deleteCharAt(StringsKt.getLastIndex((CharSequence) sb));
                        String scores2 = deleteCharAt2.toString();
                        Intrinsics.checkExpressionValueIsNotNull((Object) scores2, "sb.deleteCharAt(sb.lastIndex).toString()");
                        return apiService2.submitEvaluation(yuesaoId, orderId, content, score, scores2, roleOf(CommentPresenter.this), it);
                    }

                    @Override
                    public Object call(Object obj) {
                        return flatMap((List<String>) obj);
                    }
                }));
        // loadingTransformer is composed over the whole upload-and-submit chain, so one loading
        // state spans all uploads and the final request.
        RxHelper.bindSubscription(flatMap.compose(RxHelper.loadingTransformer((ActionCallback) this)).subscribe(new Action1() {
            public final void accept(ApiResponse it) {
                getView(CommentPresenter.this).hideLoading();
            }

            @Override
            public void call(Object obj) {
                accept((ApiResponse) obj);
            }
        }, new CommentActionAdapter(CommentUploadErrorHandler.INSTANCE)), getMvpView().provide());
    }

    @Override
    public void clearViewCache() {
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    private final class RoleReader extends Lambda implements Function0 {
        RoleReader() {
            super(0);
        }

        @Override
        public Object invoke() {
            return readRole();
        }

        public final int readRole() {
            // The role defaults to 1 when the arguments hold no role entry.
            return getArguments().getInt("role", 1);
        }
    }
}
