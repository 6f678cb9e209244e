/*
 * Lists the app themes, each with a preview image and one of three states: selected, locked behind
 * pro, or selectable. loadThemes fills the rows once, at construction. onBindViewHolder compares
 * each row with m_2.theme() to pick the state icon, tint and label, and uses the row's
 * availability to show a pro badge. The row's container gets a PurchaseClickListener built from
 * that availability, and the holder's onPurchaseClick is set to a ThemeClickAction that passes the
 * row's theme to onThemeClick.
 */
package app.ui.adapter;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.m_2;
import androidx.recyclerview.widget.RecyclerView;

import com.velbetra.burnittimer.R;

import java.util.ArrayList;

import themes.AppTheme;

import app.ui2.PurchaseClickListener;
import app.ui2.PurchaseViewHolder;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import androidx.core.content.ContextCompat;

public final class ThemeAdapter extends RecyclerView.Adapter {
    /**
     * Receives the clicked theme through ThemeClickAction. Nothing in this adapter changes the
     * current theme.
     */
    public final Function1<AppTheme, Unit> onThemeClick;
    public final ArrayList<ThemeItem> items;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever creates PurchaseViewHolder, so this cast holds for this
        // adapter.
        PurchaseViewHolder purchaseHolder = (PurchaseViewHolder) holder;
        Object o = items.get(position);
        Intrinsics.checkNotNullExpressionValue(o, "list[position]");
        ThemeItem item = (ThemeItem) o;
        AppTheme theme = item.theme;
        boolean available = item.available;
        Intrinsics.checkNotNullParameter(theme, "theme");
        // Ordinals 0 to 4 each map to one preview drawable. An AppTheme constant with any other
        // ordinal makes binding its row throw NoWhenBranchMatchedException.
        int ordinal = theme.ordinal();
        int one = 1;
        int themeImage;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        if (ordinal != 4) {
                            throw new NoWhenBranchMatchedException();
                        }
                        themeImage = R.drawable.theme_preview_light_colorful;
                    } else {
                        themeImage = R.drawable.theme_preview_light_brutal;
                    }
                } else {
                    themeImage = R.drawable.theme_preview_light_minimal;
                }
            } else {
                themeImage = R.drawable.theme_preview_dark_minimal;
            }
        } else {
            themeImage = R.drawable.theme_preview_dark_image;
        }
        // A theme equal to m_2.theme() always gets the selected icon, colour and text, even when it is
        // not available. Only other rows fall back to the pro or select states.
        int overlayImage = m_2.theme() == theme ? R.drawable.ic_theme_selected : !available ? R.drawable.ic_common_pro : R.drawable.ic_workouts_edit;
        int colorRes = m_2.theme() == theme ? R.color.theme_selected_color : R.color.theme_unselected_color;
        int textRes = m_2.theme() == theme ? R.string.settings_selected
                : !available ? R.string.main_get_pro : R.string.settings_select_this_theme;
        ((ImageView) purchaseHolder.itemView.findViewById(R.id.image_theme)).setImageResource(themeImage);
        ((ImageView) purchaseHolder.itemView.findViewById(R.id.image_text)).setImageResource(overlayImage);
        ((ImageView) purchaseHolder.itemView.findViewById(R.id.image_text)).setColorFilter(ContextCompat.getColor(purchaseHolder.context, colorRes), PorterDuff.Mode.SRC_IN);
        ((TextView) purchaseHolder.itemView.findViewById(R.id.text_state)).setText(purchaseHolder.context.getString(textRes));
        ((LinearLayout) purchaseHolder.itemView.findViewById(R.id.container)).setOnClickListener(new PurchaseClickListener(available, purchaseHolder));
        int themeOrdinal = theme.ordinal();
        int zero = 0;
        int isDark;
        // Ordinals 0 and 1 count as dark. The same test is applied to m_2.theme() just below.
        if (themeOrdinal != 0 && themeOrdinal != 1) {
            isDark = 0;
        } else {
            isDark = 1;
        }
        // Example: if m_2.theme() has ordinal 1, every row gets theme_item_list_bg_dark, light
        // previews included. An unavailable row at ordinal 3 still shows text_pro_light.
        int selectedOrdinal = m_2.theme().ordinal();
        // The background is chosen by m_2.theme()'s ordinal, so every row gets the same one. The pro
        // label variant follows the row's own ordinal instead.
        int selectedIsDark = selectedOrdinal != 0 && selectedOrdinal != 1 ? 0 : one;
        ((LinearLayout) purchaseHolder.itemView.findViewById(R.id.container))
                .setBackgroundResource(selectedIsDark != 0 ? R.color.theme_item_list_bg_dark : R.color.theme_item_list_bg_light);
        // Available rows hide both pro labels. An unavailable row shows the dark or light label
        // according to its own ordinal. Here 0 is View.VISIBLE and 8 is View.GONE.
        if (available) {
            ((TextView) purchaseHolder.itemView.findViewById(R.id.text_pro_dark)).setVisibility(8);
            ((TextView) purchaseHolder.itemView.findViewById(R.id.text_pro_light)).setVisibility(8);
        } else {
            ((TextView) purchaseHolder.itemView.findViewById(R.id.text_pro_dark)).setVisibility(isDark != 0 ? 0 : 8);
            ((TextView) purchaseHolder.itemView.findViewById(R.id.text_pro_light)).setVisibility(isDark != 0 ? 8 : zero);
        }
        // Replaced on every bind, so a recycled holder forwards the theme of the row it now shows.
        purchaseHolder.onPurchaseClick = new ThemeClickAction(this, item);
    }

    /**
     * The first four rows take their availability from m_2.b, while LightColorful is always
     * available. The list is cleared first, so repeated calls do not add duplicate rows. Observers
     * are not notified here.
     */
    public final void loadThemes() {
        items.clear();
        items.add(new ThemeItem(AppTheme.DarkImage, m_2.b));
        items.add(new ThemeItem(AppTheme.DarkMinimal, m_2.b));
        items.add(new ThemeItem(AppTheme.LightMinimal, m_2.b));
        items.add(new ThemeItem(AppTheme.LightBrutal, m_2.b));
        items.add(new ThemeItem(AppTheme.LightColorful, true));
    }

    /**
     * Fills the rows at once, so the adapter has five rows right after construction.
     */
    public ThemeAdapter(Function1<AppTheme, Unit> onThemeClick) {
        this.onThemeClick = onThemeClick;
        items = new ArrayList<>();
        loadThemes();
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_theme, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new PurchaseViewHolder(view);
    }

    /**
     * Row model pairing a theme with its availability flag. Two items are equal only when both the
     * theme and the flag match.
     */
    public static final class ThemeItem {
        public final AppTheme theme;
        public final boolean available;

        @Override
        public final String toString() {
            StringBuilder builder = android.support.v4.media.CompilerHelpers.newStringBuilder("ListItemData(theme=");
            builder.append(theme);
            builder.append(", available=");
            builder.append(available);
            builder.append(')');
            return builder.toString();
        }

        public ThemeItem(AppTheme theme, boolean available) {
            this.theme = theme;
            this.available = available;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ThemeItem)) {
                return false;
            }
            ThemeItem item = (ThemeItem) other;
            if (theme != item.theme) {
                return false;
            }
            return available == item.available;
        }

        @Override
        public final int hashCode() {
            int hash = theme.hashCode() * 31;
            int availableBit = available ? 1 : 0;
            return hash + (availableBit != 0 ? 1 : availableBit);
        }
    }
}
