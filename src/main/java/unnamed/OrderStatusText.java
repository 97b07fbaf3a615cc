package unnamed;

import android.graphics.Color;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.widget.TextView;

import com.garravio.util.ViewExtensionsKt;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

public final class OrderStatusText {
    public static final OrderStatusText INSTANCE = new OrderStatusText();
    private static SparseArray<String> statusNames;
    private static SparseIntArray statusColors;

    @NotNull
    public final String getStatusName(int status) {
        String var2 = (String) statusNames.get(status);
        // A status without an entry, such as 11 or a negative value, gives an empty string.
        return var2 != null ? var2 : "";
    }

    public final void bindStatus(@NotNull TextView tv, int status) {
        Intrinsics.checkParameterIsNotNull(tv, "tv");
        int color = INSTANCE.getStatusColor(status);
        // The same color serves as the background tint and the text color.
        ViewExtensionsKt.setBackgroundTint(tv, color).setTextColor(color);
        tv.setText((CharSequence) INSTANCE.getStatusName(status));
    }

    public final int getStatusColor(int status) {
        // Only statuses 4, 7, 8 and 10 have their own color; any other status, for example 3, gets
        // the rgb(238, 162, 27) default.
        return statusColors.get(status, Color.rgb(238, 162, 27));
    }

    public final boolean isFinished(int status) {
        // Only statuses 8, 9 and 10 count as finished; status 4 is not finished, although it
        // shares their mapped color.
        switch (status) {
            case 8:
            case 9:
            case 10:
                return true;
            default:
                return false;
        }
    }

    private OrderStatusText() {
        statusNames = new SparseArray<>();
        statusColors = new SparseIntArray();
        statusNames.put(0, "未付款");
        statusNames.put(1, "已付订金");
        statusNames.put(2, "等待服务");
        statusNames.put(3, "服务中");
        statusNames.put(4, "服务完成");
        // Statuses 5, 6 and 7 share one label.
        statusNames.put(5, "已评价");
        statusNames.put(6, "已评价");
        statusNames.put(7, "已评价");
        statusNames.put(8, "已取消");
        statusNames.put(9, "退款中");
        statusNames.put(10, "已退款");
        int color = Color.rgb(19, 165, 67);
        statusColors.put(4, color);
        statusColors.put(7, color);
        statusColors.put(8, color);
        statusColors.put(10, color);
    }
}
