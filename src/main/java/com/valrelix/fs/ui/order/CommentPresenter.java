package com.valrelix.fs.ui.order;

import com.garravio.base.ui.base.BasePresenter;
import com.garravio.ui.ActionCallback;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import unnamed.ApiResponse;
import unnamed.ApiService;
import unnamed.RxHelper;
import unnamed.aio;
import unnamed.aip;
import unnamed.aji;
import unnamed.ake;
import unnamed.akt;
import unnamed.aks;
import unnamed.ala;
import unnamed.alc;
import unnamed.alx;
import unnamed.ami;
import unnamed.asq;
import unnamed.atl;
import unnamed.ato;
import unnamed.atp;

/**
 * 订单评价提交
 */
public final class CommentPresenter extends BasePresenter<OrderCancelView> {
    private HashMap cache;

    static final alx[] delegates3 = new alx[]{(alx) alc.a(new ala(alc.a(CommentPresenter.class), "role", "getRole()I"))};

    private final aio roleLazy;

    public static final OrderCancelView getView(CommentPresenter presenter) {
        return presenter.getMvpView();
    }

    public static final int roleOf(CommentPresenter presenter) {
        return presenter.getRole();
    }

    /**
     * The role is read once, on first use, from the "role" argument with 1 as the default; later
     * calls reuse that value.
     */
    private final int getRole() {
        aio lazy = this.roleLazy;
        alx property = delegates3[0];
        return ((Number) lazy.a()).intValue();
    }

    public CommentPresenter() {
        this.roleLazy = aip.a((ake) new RoleReader());
    }

    public final void submitComment(String content, int score,
                                    int[] scoreExtend, List<? extends File> image) {
        aks.b(content, "content");
        aks.b(scoreExtend, "scoreExtend");
        aks.b(image, "image");
        // After the loop every score is followed by a comma, so {5, 4, 3} gives "5,4,3,"; one
        // character is removed before each send.
        StringBuilder sb = new StringBuilder();
        for (int value : scoreExtend) {
            sb.append(value).append(',');
        }
        // Without images the comment is sent at once, with aji.a() in place of image urls; the
        // return keeps the upload path off the same builder.
        if (image.isEmpty()) {
            ApiService apiService = ApiService.INSTANCE;
            long yuesaoId = getArguments().getLong("yuesaoId");
            long orderId = getArguments().getLong("orderId");
            StringBuilder deleteCharAt = sb.deleteCharAt(ami.a((CharSequence) sb));
            String scores = deleteCharAt.toString();
            aks.a((Object) scores, "sb.deleteCharAt(sb.lastIndex).toString()");
            // getRole() here and roleOf in the upload path read the same cached role.
            asq<ApiResponse> submitEvaluation = apiService.submitEvaluation(yuesaoId, orderId, content, score,
                    scores, getRole(), aji.a());
            RxHelper.bindSubscription(submitEvaluation.a(RxHelper.loadingTransformer((ActionCallback) this)).a((atl) new atl() {
                public final void accept(ApiResponse it) {
                    getView(CommentPresenter.this).hideLoading();
                }

                @Override
                public void call(Object obj) {
                    accept((ApiResponse) obj);
                }
            }, (atl) new OrderCallbackAdapter3(CommentSubmitErrorHandler.INSTANCE)), getMvpView().getSubscriptions());
            return;
        }
        // upload every image first, then submit the comment with the collected image urls
        asq flatMap = RxHelper.applyIoSchedulers(asq.a((Iterable) image)
                .c(ImageUploader.INSTANCE)
                .a((ato) EmptyListSupplier.INSTANCE, ListItemAdder.INSTANCE)
                .b(new atp() {
                    public final asq flatMap(List<String> it) {
                        ApiService apiService2 = ApiService.INSTANCE;
                        long yuesaoId = getArguments().getLong("yuesaoId");
                        long orderId = getArguments().getLong("orderId");
                        // The builder is trimmed inside this callback, at submit time; it is the
                        // same builder filled by the loop above.
                        StringBuilder deleteCharAt2 = sb.deleteCharAt(ami.a((CharSequence) sb));
                        String scores2 = deleteCharAt2.toString();
                        aks.a((Object) scores2, "sb.deleteCharAt(sb.lastIndex).toString()");
                        return apiService2.submitEvaluation(yuesaoId, orderId, content, score, scores2, roleOf(CommentPresenter.this), it);
                    }

                    @Override
                    public Object call(Object obj) {
                        return flatMap((List<String>) obj);
                    }
                }));
        // Errors on the image path are paired with CommentUploadErrorHandler; the path without
        // images uses CommentSubmitErrorHandler.
        RxHelper.bindSubscription(flatMap.a(RxHelper.loadingTransformer((ActionCallback) this)).a((atl) new atl() {
            public final void accept(ApiResponse it) {
                getView(CommentPresenter.this).hideLoading();
            }

            @Override
            public void call(Object obj) {
                accept((ApiResponse) obj);
            }
        }, (atl) new OrderCallbackAdapter3(CommentUploadErrorHandler.INSTANCE)), getMvpView().getSubscriptions());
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

    /**
     * Supplies the value for roleLazy; a missing "role" argument gives 1.
     */
    private final class RoleReader extends akt implements ake {
        RoleReader() {
            super(0);
        }

        @Override
        public Object a() {
            return readRole();
        }

        public final int readRole() {
            return getArguments().getInt("role", 1);
        }
    }
}
