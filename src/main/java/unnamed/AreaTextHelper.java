package unnamed;

import android.widget.TextView;

import com.garravio.util.Prefs;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

public final class AreaTextHelper {
    public static final AreaTextHelper INSTANCE = new AreaTextHelper();

    // Default-argument bridge: bit 2 of the mask drops the response.
    public static void setAreaText$default(@NotNull AreaTextHelper $this, @NotNull TextView tvArea, AddressDetailResponse response, int mask, Object o) {
        $this.setAreaText(tvArea, (mask & 2) != 0 ? (AddressDetailResponse) null : response);
    }

    /**
     * A response's own three names are shown only when its province and city both equal the saved
     * ones. Otherwise, including a null response, the text is the saved province, the saved city
     * and the name getBelongCityName gives for that city. Names are joined with single spaces.
     */
    public static void setAreaText(@NotNull TextView tvArea, @Nullable AddressDetailResponse response) {
        Intrinsics.checkParameterIsNotNull(tvArea, "tvArea");
        int[] codes = getDefaultCodes();
        if (response != null && response.getProvince() == codes[0] && response.getCity() == codes[1]) {
            tvArea.setText(
                    CityRepository.instance.getCityName(response.getProvince()) + ' ' +
                            CityRepository.instance.getCityName(response.getCity()) + ' ' +
                            CityRepository.instance.getCityName(response.getTown())
            );
        } else {
            tvArea.setText(
                    CityRepository.instance.getCityName(codes[0]) + ' ' +
                            CityRepository.instance.getCityName(codes[1]) + ' ' +
                            CityRepository.instance.getBelongCityName(codes[1])
            );
        }
    }


    /**
     * The result is [province, city, belong code of city]. A value of 0 for either key falls back
     * to the fixed code below: province 0 and city 0 give [103198, 103212, getBelongCode(103212)].
     */
    public static int[] getDefaultCodes() {
        int proCode = Prefs.instance.getInt(AppConstants.instance.getProvinceCodeKey());
        int codeToShow = Prefs.instance.getInt(AppConstants.instance.getCityCodeKey());
        int proCodeToShow = proCode != 0 ? proCode : 103198;
        codeToShow = codeToShow != 0 ? codeToShow : 103212;
        return new int[]{proCodeToShow, codeToShow, CityRepository.instance.getBelongCode(codeToShow)};
    }

    @NotNull
    public static int[] withItemCodes(@NotNull AddressDetailResponse item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        // Only the third entry changes, and only when province and city both match; an item with a
        // different city keeps the belong code.
        int[] codes = getDefaultCodes();
        if (item.getProvince() == codes[0] && item.getCity() == codes[1]) {
            codes[2] = item.getTown();
        }

        return codes;
    }

    /**
     * Shows the saved default area, as setAreaText does without a response.
     */
    public static void setAreaText(@NotNull TextView tvArea) {
        setAreaText(tvArea, null);
    }

    private AreaTextHelper() {
    }
}
