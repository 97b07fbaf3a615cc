/*
 * Draws each File item into the sdv view of add_image_layout. The list's last entry shows the
 * ic_add drawable stretched with FIT_XY. Every other file is loaded from disk through Fresco,
 * decoded at about a third of the display width and center-cropped. isForViewType claims only File
 * items, so the cast in onBind holds.
 */
package com.valrelix.fs.ui.pub;

import android.net.Uri;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valrelix.fs.R;
import com.garravio.util.AppHolder;
import com.garravio.util.DisplayExtensionsKt;

import java.io.File;
import java.util.List;

import kotlin.collections.CollectionsKt;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import kotlin.jvm.internal.Intrinsics;
import unnamed.MoneyUtils;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.drawee.drawable.ScalingUtils;
import unnamed.TextImageDelegate;

public final class ThumbnailAdapter extends TextImageDelegate {
    private final int thumbSize;
    /**
     * Holds the caller's list by reference, so later changes to it decide which entry counts as
     * last.
     */
    private final List<File> files;

    public ThumbnailAdapter(List<? extends File> list) {
        super(R.layout.add_image_layout);
        Intrinsics.checkParameterIsNotNull(list, "list");
        this.files = (List<File>) list;
        // Fixed at construction: on a display 1080 pixels wide, each thumbnail is requested at 360
        // by 360.
        this.thumbSize = DisplayExtensionsKt.getDisplayWidth(AppHolder.getContext()) / 3;
    }

    protected void bindImage(File item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        SimpleDraweeView view = (SimpleDraweeView) this.findView(R.id.sdv);
        // The last entry is the "add image" placeholder.
        if (Intrinsics.areEqual(item, (File) CollectionsKt.last(this.files))) {
            MoneyUtils.setImageRes(view, R.drawable.ic_add);
            view.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
        } else {
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(item)).setResizeOptions(new ResizeOptions(this.thumbSize, this.thumbSize)).build();
            // setOldController lets Fresco reuse the controller already on a recycled view instead
            // of building a fresh one.
            view.setController((DraweeController) ((PipelineDraweeControllerBuilder) ((PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder().setOldController(view.getController())).setImageRequest(imageRequest)).build());
            view.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        }

    }

    @Override
    public boolean isForViewType(Object item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        return item instanceof File;
    }

    @Override
    public void onBind(Object item) {
        this.bindImage((File) item);
    }
}
