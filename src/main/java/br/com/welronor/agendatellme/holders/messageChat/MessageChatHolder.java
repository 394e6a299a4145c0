/*
 * Binds a chat message entry into a RecyclerView row. It shows either the single link-enabled text
 * view or, for HTML whose parsed text carries images, a run of generated text and image views
 * built inside the row's container. bind resets the row, picks the text path and then sets the
 * check icon from the entry's checked state. addTextAndImage walks the image positions and calls
 * addTextView and addImageView in text order. Images load through Glide with a lazily cached
 * broken-image drawable as the error fallback, and check clicks go through OnClickCheckListener to
 * whatever CheckClickListener is set when the click happens.
 */
package br.com.welronor.agendatellme.holders.messageChat;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.text.util.LinkifySlim;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import br.com.welronor.agendatellme.R;
import br.com.welronor.agendatellme.activities.MediaGalleryDetailActivity;
import br.com.welronor.agendatellme.entities.MessageEntry;
import br.com.welronor.agendatellme.util.GlideApp;
import br.com.welronor.agendatellme.util.IconsHelper;
import br.com.welronor.agendatellme.util.TellmeHtml;

public class MessageChatHolder extends RecyclerView.ViewHolder implements BindableMessageEntry {

    /**
     * One shared wrap-content params instance, reused for every text and image view that
     * addTextView and addImageView create.
     */
    private static final ViewGroup.LayoutParams VIEW_LAYOUT_PARAMS = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    private final Drawable icon_check;
    private final Drawable icon_check_green;
    /**
     * Error drawable for failed image loads; setBrokenImage fills it on first use and it is then
     * kept for later binds of this holder.
     */
    private Drawable mBrokenImage;
    private final LinearLayout mLinearLayoutChatItem;
    private final TextView mTextMessage;
    private final ImageView iconCheck;
    /**
     * Read at click time by OnClickCheckListener, so it may be set or replaced after bind; while
     * null, check clicks do nothing.
     */
    private CheckClickListener onCheckClickListener;

    public MessageChatHolder(@NonNull View itemView, @NonNull Drawable iconCheckGreen, @NonNull Drawable iconCheck) {
        super(itemView);
        icon_check_green = iconCheckGreen;
        this.icon_check = iconCheck;
        mLinearLayoutChatItem = itemView.findViewById(R.id.linear_layout_chat_item);
        mTextMessage = itemView.findViewById(R.id.text_message);
        //Set movement method so links in mTextMessage are clickable
        mTextMessage.setMovementMethod(LinkMovementMethod.getInstance());
        this.iconCheck = itemView.findViewById(R.id.icon_message_check);
    }

    @Override
    public void bind(@NonNull Context context, @NonNull MessageEntry item) {
        // A recycled row may still hold generated views from a previous entry, so the container is
        // emptied and hidden and the plain text view shown again before a path is chosen.
        mLinearLayoutChatItem.removeAllViews();
        mLinearLayoutChatItem.setVisibility(View.GONE);
        mTextMessage.setVisibility(View.VISIBLE);
        if(item.isHtml) {
            TellmeHtml.TextData textData = TellmeHtml.fromHtml(item.text, true);
            // Image-free HTML keeps the single text view; otherwise addTextAndImage hides it and
            // builds the split layout instead, which also skips the linkify step below because
            // that checks the text view is visible.
            if(!textData.hasImages()) {
                mTextMessage.setText(textData.getText());
            } else {
                addTextAndImage(context, textData);
            }
        } else {
            mTextMessage.setText(item.text);
        }
        //With this method we change text style into clickable style and add web listener
        if (this.mTextMessage.getVisibility() == View.VISIBLE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            LinkifySlim.addLinks(mTextMessage, Linkify.WEB_URLS);
        //Gets isCheck field and add check icon values, whether it's the case
        if (item.isChecked) {
            // Checked entries get a TRUE tag and no click listener.
            iconCheck.setOnClickListener(null);
            iconCheck.setBackgroundDrawable(icon_check);
            iconCheck.setTag(Boolean.TRUE);
        } else {
            iconCheck.setTag(Boolean.FALSE);
            iconCheck.setBackgroundDrawable(icon_check_green);
            // Unchecked entries stay clickable; the listener stores getAdapterPosition() as it was
            // at bind time, so it reports the row's position from when it was bound, not when
            // clicked.
            iconCheck.setOnClickListener(new OnClickCheckListener(getAdapterPosition(), item));
        }
    }

    /**
     * Fetches the red broken-image icon only once per holder; addTextAndImage calls this before
     * any image is loaded so Glide's error() gets a drawable.
     */
    private void setBrokenImage(Resources resources) {
        if(mBrokenImage == null) {
            mBrokenImage = IconsHelper.getIconBrokenImageRed(resources);
        }
    }

    /**
     * Caps the decoded image at 1024x1024 and scales it to fit inside the view, falling back to
     * mBrokenImage when the load fails.
     */
    private void loadImageView(@NonNull Context context, @NonNull ImageView view, @NonNull String imageUrl) {
        GlideApp.with(context)
                .load(imageUrl)
                .override(1024, 1024)
                .fitCenter()
                .error(mBrokenImage)
                .into(view);
    }

    private void addImageView(@NonNull Context context, @NonNull String imageUrl, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        ImageView imageView = new ImageView(context);
        loadImageView(context, imageView, imageUrl);
        imageView.setLayoutParams(VIEW_LAYOUT_PARAMS);
        imageView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        // Tapping an image opens MediaGalleryDetailActivity with the image URL under the extra_url
        // key.
        imageView.setOnClickListener(v -> {
            Intent intent = new Intent(context, MediaGalleryDetailActivity.class);
            intent.putExtra("extra_url", imageUrl);
            context.startActivity(intent);
        });
        mLinearLayoutChatItem.addView(imageView);
    }

    private void addTextView(@NonNull Context context, @NonNull Spanned text, int start, int end, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        TextView textView = new TextView(context);
        textView.setText(text.subSequence(start, end));
        textView.setLayoutParams(VIEW_LAYOUT_PARAMS);
        textView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        // Each generated segment is selectable and, on Android N and later, gets its web URLs made
        // into links like the single text view.
        textView.setTextIsSelectable(true);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LinkifySlim.addLinks(textView, Linkify.WEB_URLS);
        }
        mLinearLayoutChatItem.addView(textView);
    }

    private void addTextAndImage(@NonNull Context context, @NonNull TellmeHtml.TextData textData) {
        // Swaps the visible views: the single text view is hidden and the container for the
        // generated segments shown.
        mTextMessage.setVisibility(View.GONE);
        mLinearLayoutChatItem.setVisibility(View.VISIBLE);

        Resources resources = context.getResources();
        int paddingLeft = resources.getDimensionPixelSize(R.dimen.default_spacing);
        int paddingTop = resources.getDimensionPixelSize(R.dimen.little_spacing);
        int paddingRight = resources.getDimensionPixelSize(R.dimen.default_spacing);
        int paddingBottom = resources.getDimensionPixelSize(R.dimen.medium_spacing);

        setBrokenImage(resources);

        // textStart marks the first text index not yet emitted; each pair holds an image URL and
        // the text index where that image sits.
        int textStart = 0;
        for (Pair<String, Integer> pair : textData.getUrlIndex()) {
            String imageUrl = pair.first;
            int substringIndex = pair.second;

            // An image at or before textStart, such as a second image at the same index, is added
            // directly with no text segment before it.
            if(textStart >= substringIndex) {
                addImageView(context, imageUrl, paddingLeft, paddingTop, paddingRight, paddingBottom);
            } else {
                // Emits text from textStart up to substringIndex - 1, which leaves out the
                // character just before the image, then the image. Example: two images at index 8
                // in 20 characters give text 0..6, image, image, then the tail 8..19.
                addTextView(context, textData.getText(), textStart, substringIndex - 1, paddingLeft, paddingTop, paddingRight, paddingBottom);
                addImageView(context, imageUrl, paddingLeft, paddingTop, paddingRight, paddingBottom);
                textStart = substringIndex;
            }
        }

        // Adds any text after the last image, or all of it when no pair moved textStart, as the
        // final segment.
        if(textStart < textData.getText().length()) {
            addTextView(context, textData.getText(), textStart, textData.getText().length(), paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
    }
   /**
     * Sets on check click listener.
     *
     * @param listener called when it is clicked
     */
    public void setOnCheckClickListener(@Nullable CheckClickListener listener) {
        this.onCheckClickListener = listener;
    }

    private final class OnClickCheckListener implements View.OnClickListener {

        private final int position;
        private final MessageEntry messageEntry;

        OnClickCheckListener(int position, @NonNull MessageEntry messageEntry) {
            this.position = position;
            this.messageEntry = messageEntry;
        }

        @Override
        public void onClick(View view) {
            // Passes along the position and entry captured when the row was bound.
            if (onCheckClickListener != null) {
                onCheckClickListener.onCheckClick(position, messageEntry);
            }
        }
    }

    public interface CheckClickListener {
        /**
         * Called when the check icon is clicked
         *
         * @param adapterPosition position of adapter
         * @param messageEntry the message entry
         */
        void onCheckClick(int adapterPosition, @NonNull MessageEntry messageEntry);
    }
}
