package unnamed;

import android.net.Uri;
import android.support.annotation.IdRes;

import com.facebook.drawee.view.SimpleDraweeView;

import java.text.DecimalFormat;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.joda.money.CurrencyUnit;
import org.joda.money.Money;
import kotlin.jvm.internal.Intrinsics;

public final class MoneyUtils {
    /**
     * The pattern "#.##" keeps at most two decimals and drops trailing zeros and grouping: 12.50
     * gives "12.5", 3.00 gives "3", and 1234.5 gives "1234.5". The decimal separator follows the
     * default locale.
     */
    private static final DecimalFormat amountFormat;

    @NotNull
    public static final String format(@NotNull Money $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        String formatted = amountFormat.format($receiver.getAmount());
        Intrinsics.checkExpressionValueIsNotNull(formatted, "moneyFormat.format(amount)");
        return formatted;
    }

    private static final Money defaultCurrency;
    @NotNull
    public static final Money getDefaultCurrency() {
        return defaultCurrency;
    }

    public static final void setImageRes(@NotNull SimpleDraweeView $receiver, @IdRes int resId) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        Uri uri = Uri.parse("res:///" + resId);
        $receiver.setImageURI(uri, (Object) null);
    }

    public static final void setImageUrl(@NotNull SimpleDraweeView $receiver, @NotNull String url) {
        Intrinsics.checkParameterIsNotNull($receiver, "$receiver");
        Intrinsics.checkParameterIsNotNull(url, "url");
        Uri uri = Uri.parse(url);
        $receiver.setImageURI(uri, (Object) null);
    }

    static {
        amountFormat = new DecimalFormat("#.##");
        Money money = Money.zero(CurrencyUnit.of(Locale.CHINA));
        // Built once at class initialization; getDefaultCurrency returns this one shared zero
        // amount.
        if (money == null) {
            Intrinsics.throwNpe();
        }

        defaultCurrency = money;
    }
}
