/*
 * Lets the user share a link with a title, text and image through one of three rows. onLoadData
 * reads url, image, title and content from the arguments and wires llCircle to
 * WeChatShare.shareToTimeline, llWX to WeChatShare.shareToSession and llQQ to QqShare.shareToQq.
 * The first two rows need a bitmap. With no image URL they use the launcher icon; otherwise
 * loadBitmapObservable downloads the image off the main thread and scaleBitmap shrinks it, with
 * the icon as the fallback on error. Views are found through viewCache, which onDestroyView
 * clears.
 */
package com.valrelix.fs.ui.pub;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.view.View;
import android.widget.LinearLayout;

import com.valrelix.fs.ResourceIds;
import com.garravio.base.ui.base.BaseFragment;

import java.util.HashMap;

import rx.android.schedulers.AndroidSchedulers;
import org.jetbrains.anko.sdk15.listeners.Sdk15ListenersKt;
import kotlin.jvm.functions.Function1;
import unnamed.Logger;
import kotlin.jvm.internal.Intrinsics;
import rx.Observable;
import unnamed.QqShare;
import unnamed.RxHelper;
import rx.schedulers.Schedulers;
import kotlin.Unit;
import unnamed.WeChatShare;
import rx.functions.Action1;

public final class ShareFragment extends BaseFragment {
    /**
     * Maps view ids to looked-up views; it is created on the first lookup and emptied in
     * onDestroyView.
     */
    private HashMap viewCache;

    public ShareFragment() {
    }

    @Override
    public int getLayoutId() {
        return com.valrelix.fs.R.layout.fragment_share;
    }

    /**
     * Scales each axis separately to 99 pixels, so the aspect ratio is not kept: a 300 by 150
     * bitmap gets factors 0.33 and 0.66 and comes out about 99 by 99.
     */
    public final Bitmap scaleBitmap(Bitmap bitMap) {
        Intrinsics.checkParameterIsNotNull(bitMap, "bitMap");
        int width = bitMap.getWidth();
        int height = bitMap.getHeight();
        int newWidth = 99;
        int newHeight = 99;
        Matrix matrix = new Matrix();
        float scaleWidth = (float) newWidth / (float) width;
        float scaleHeight = (float) newHeight / (float) height;
        matrix.postScale(scaleWidth, scaleHeight);
        // Filtering is on, so the shrink is smoothed rather than nearest-neighbour.
        Bitmap newBitMap = Bitmap.createBitmap(bitMap, 0, 0, width, height, matrix, true);
        Intrinsics.checkExpressionValueIsNotNull(newBitMap, "newBitMap");
        return newBitMap;
    }

    public final Observable<Bitmap> loadBitmapObservable(String image) {
        Intrinsics.checkParameterIsNotNull(image, "image");
        // just emits the URL once, and map runs ImageDownloader on that emission. subscribeOn
        // moves the blocking network read to the io scheduler, and observeOn delivers the bitmap
        // or the error on the main thread, where the share calls use the activity.
        Observable observable = Observable.just(image).map(new ImageDownloader(image)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.just(image).m…dSchedulers.mainThread())");
        return observable;
    }

    @Override
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cached = (View) this.viewCache.get(id);
        View view = cached;
        if (cached == null && this.getView() != null) {
            view = this.getView().findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    @Override
    protected void onLoadData() {
        // These keys match the pairs ShareActivity.createIntent puts into its FragmentOption; the
        // strings are final so that the click listeners below can capture them.
        final String url = this.getArguments().getString("url");
        final String image = this.getArguments().getString("image");
        final String title = this.getArguments().getString("title");
        final String content = this.getArguments().getString("content");
        // Sdk15ListenersKt.onClick takes a Kotlin Function1, so each listener is an anonymous
        // Function1 whose invoke forwards to onClick and returns Unit.INSTANCE.
        Sdk15ListenersKt.onClick((LinearLayout) this.findCachedView(ResourceIds.Id.llCircle), (Function1) (new Function1() {
            @Override
            public Object invoke(Object view) {
                this.onClick((View) view);
                return Unit.INSTANCE;
            }

            public final void onClick(View view) {
                CharSequence text = (CharSequence) image;
                boolean isEmpty;
                // A null image and an empty string are treated alike: both skip the download.
                if (text != null && text.length() != 0) {
                    isEmpty = false;
                } else {
                    isEmpty = true;
                }

                if (isEmpty) {
                    // The launcher icon is decoded from resources on each click and is shared
                    // without going through scaleBitmap.
                    WeChatShare.shareToTimeline((Activity) ShareFragment.this.getActivity(), BitmapFactory.decodeResource(ShareFragment.this.getResources(), com.valrelix.fs.R.mipmap.ic_launcher), title, url, content);
                } else {
                    // This catch only covers setting up the subscription; a download that fails
                    // later falls back to the icon in the error action. The download is released
                    // with the fragment.
                    try {
                        String imageUrl = image;
                        Intrinsics.checkExpressionValueIsNotNull(imageUrl, "image");
                        RxHelper.bindSubscription(ShareFragment.this.loadBitmapObservable(imageUrl).subscribe((Action1) (new Action1() {
                            @Override
                            public void call(Object bitmap) {
                                this.onBitmapLoaded((Bitmap) bitmap);
                            }

                            // Runs on the main thread because of observeOn; the downloaded bitmap
                            // is shrunk to 99 by 99 before sharing, unlike the bitmaps on the icon
                            // paths.
                            public final void onBitmapLoaded(Bitmap bitmap) {
                                Activity activity = (Activity) ShareFragment.this.getActivity();
                                ShareFragment fragment = ShareFragment.this;
                                // Fails if the decode returned null, which BitmapFactory does when
                                // the downloaded bytes are not an image.
                                Intrinsics.checkExpressionValueIsNotNull(bitmap, "it");
                                WeChatShare.shareToTimeline(activity, fragment.scaleBitmap(bitmap), title, url, content);
                            }
                        }), (Action1) (new Action1() {
                            // A failed download shares with the launcher icon, as a missing image does.
                            @Override
                            public void call(Object error) {
                                // The error also arrives on the main thread, so the fallback share
                                // can use the activity directly.
                                Logger.error((Throwable) error, "");
                                WeChatShare.shareToTimeline((Activity) ShareFragment.this.getActivity(), BitmapFactory.decodeResource(ShareFragment.this.getResources(), com.valrelix.fs.R.mipmap.ic_launcher), title, url, content);
                            }
                        })), ShareFragment.this.provide());
                    } catch (Exception error) {
                        Logger.error((Throwable) error, "");
                        WeChatShare.shareToTimeline((Activity) ShareFragment.this.getActivity(), BitmapFactory.decodeResource(ShareFragment.this.getResources(), com.valrelix.fs.R.mipmap.ic_launcher), title, url, content);
                    }
                }

            }
        }));
        // Same flow as the llCircle listener, but every path here calls shareToSession instead of
        // shareToTimeline.
        Sdk15ListenersKt.onClick((LinearLayout) this.findCachedView(ResourceIds.Id.llWX), (Function1) (new Function1() {
            @Override
            public Object invoke(Object view) {
                this.onClick((View) view);
                return Unit.INSTANCE;
            }

            public final void onClick(View view) {
                CharSequence text = (CharSequence) image;
                boolean isEmpty;
                if (text != null && text.length() != 0) {
                    isEmpty = false;
                } else {
                    isEmpty = true;
                }

                if (isEmpty) {
                    WeChatShare.shareToSession((Activity) ShareFragment.this.getActivity(), BitmapFactory.decodeResource(ShareFragment.this.getResources(), com.valrelix.fs.R.mipmap.ic_launcher), title, url, content);
                } else {
                    try {
                        String imageUrl = image;
                        Intrinsics.checkExpressionValueIsNotNull(imageUrl, "image");
                        RxHelper.bindSubscription(ShareFragment.this.loadBitmapObservable(imageUrl).subscribe((Action1) (new Action1() {
                            @Override
                            public void call(Object bitmap) {
                                this.onBitmapLoaded((Bitmap) bitmap);
                            }

                            public final void onBitmapLoaded(Bitmap bitmap) {
                                Activity activity = (Activity) ShareFragment.this.getActivity();
                                ShareFragment fragment = ShareFragment.this;
                                Intrinsics.checkExpressionValueIsNotNull(bitmap, "it");
                                // Scaled the same way as on the timeline path, so both rows send a
                                // 99 by 99 bitmap for downloaded images.
                                WeChatShare.shareToSession(activity, fragment.scaleBitmap(bitmap), title, url, content);
                            }
                        }), (Action1) (new Action1() {
                            // A failed download shares with the launcher icon, as a missing image does.
                            @Override
                            public void call(Object error) {
                                Logger.error((Throwable) error, "");
                                WeChatShare.shareToSession((Activity) ShareFragment.this.getActivity(), BitmapFactory.decodeResource(ShareFragment.this.getResources(), com.valrelix.fs.R.mipmap.ic_launcher), title, url, content);
                            }
                        })), ShareFragment.this.provide());
                    } catch (Exception error) {
                        Logger.error((Throwable) error, "");
                        WeChatShare.shareToSession((Activity) ShareFragment.this.getActivity(), BitmapFactory.decodeResource(ShareFragment.this.getResources(), com.valrelix.fs.R.mipmap.ic_launcher), title, url, content);
                    }
                }

            }
        }));
        // The llQQ row does no download and no empty check: it passes the image string itself,
        // which may be null or empty, to QqShare.
        Sdk15ListenersKt.onClick((LinearLayout) this.findCachedView(ResourceIds.Id.llQQ), (Function1) (new Function1() {
            @Override
            public Object invoke(Object view) {
                this.onClick((View) view);
                return Unit.INSTANCE;
            }

            public final void onClick(View view) {
                // The arguments go in the order url, image, title, content, unlike the WeChatShare
                // calls, which take title, url, content.
                QqShare.shareToQq((Activity) ShareFragment.this.getActivity(), url, image, title, content);
            }
        }));
    }

    @Override
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after the base teardown drops the references to the destroyed views, so views
        // of the next hierarchy are looked up afresh.
        this.clearViewCache();
    }
}
