/*
 * Shared base for timeline rows that show a message card: it fills the author, destination,
 * optional class name, send date and message text, and lists attachments in a nested RecyclerView.
 * bind first lets TimelineHolder bind, then applies a school-color border for one entry type,
 * fills the text fields, and hands the attachment array to the adapter and to
 * setAttachmentPreview. The preview shows the first attachment with a JPEG, GIF or PNG content
 * type, loaded with Glide, and opens the activity's image gallery when tapped. The class row,
 * attachment area and preview have their visibility set on each bind, so a recycled row drops them
 * from its previous item.
 */
package br.com.welronor.agendatellme.holders.timeline;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.text.util.LinkifySlim;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.welronor.agendatellme.R;
import br.com.welronor.agendatellme.activities.ApiActivity;
import br.com.welronor.agendatellme.adapters.AttachmentsAdapter;
import br.com.welronor.agendatellme.components.DateCard;
import br.com.welronor.agendatellme.entities.AttachmentData;
import br.com.welronor.agendatellme.entities.Timeline;
import br.com.welronor.agendatellme.util.ConfigHelper;
import br.com.welronor.agendatellme.util.GlideApp;
import br.com.welronor.agendatellme.util.StringHelper;
import br.com.welronor.agendatellme.util.TellmeHtml;

public abstract class MessageHeaderHolder extends TimelineHolder {

    protected final TextView labelAuthor;
    protected final TextView textAuthor;
    protected final TextView labelDestination;
    protected final TextView textDestination;
    protected final TextView labelClass;
    protected final TextView textClass;

    private final DateCard dateRoutine;
    private final TextView textDescription;
    private final ImageView attachmentPreview;
    private final ConstraintLayout attachmentPreviewLayout;
    private final AttachmentsAdapter attachmentsAdapter;
    private final CardView cardMessage;

    /**
     * Looks up the views once, keeps the preview hidden until an image attachment is found, and
     * gives the attachment list a vertical LinearLayoutManager with an adapter that starts from an
     * empty array and is refilled on each bind.
     */
    MessageHeaderHolder(ApiActivity activity, @NonNull View itemView, @Nullable ActivityIcons icons) {
        super(activity, itemView, icons);

        cardMessage = itemView.findViewById(R.id.layout_card_view);

        attachmentPreview = itemView.findViewById(R.id.attachment_preview);
        dateRoutine = itemView.findViewById(R.id.date_routine);

        labelAuthor = itemView.findViewById(R.id.label_author);
        textAuthor = itemView.findViewById(R.id.author_name);
        labelDestination = itemView.findViewById(R.id.label_destination);
        textDestination = itemView.findViewById(R.id.destination_name);
        labelClass = itemView.findViewById(R.id.label_class);
        textClass = itemView.findViewById(R.id.class_name);

        textDescription = itemView.findViewById(R.id.text_description);
        textDescription.setMovementMethod(LinkMovementMethod.getInstance());

        RecyclerView list = itemView.findViewById(R.id.list_attachments);

        attachmentPreviewLayout = itemView.findViewById(R.id.attachment_preview_layout);
        attachmentPreview.setVisibility(View.GONE);

        list.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        attachmentsAdapter = new AttachmentsAdapter(activity, new AttachmentData[0]);
        list.setAdapter(attachmentsAdapter);

        // The class label text is set once here; bind only toggles its visibility.
        labelClass.setText(StringHelper.getClassLabel(activity));
    }

    /**
     * Only entries of type 13 get a border; the school color name read through ConfigHelper is
     * mapped to an opaque ARGB value.
     */
    private void setColor(int type) {

        if(13 == type) {

            // Para a cor do card, busca a cor definida nas configurações da Escola
            ConfigHelper configHelper = new ConfigHelper(activity);
            int color = 0;
            switch (configHelper.schoolColor){
                case "Blue":
                    color = 0xff2196F3;
                    break;
                case "Green":
                    color = 0xff4CAF50;
                    break;
                case "Red":
                    color = 0xffFF0000;
                    break;
                case "Yellow":
                    color = 0xffFFEB3B;
                    break;
                case "Orange":
                    color = 0xffFFA500;
                    break;
                case "Purple":
                    color = 0xff9C27B0;
                    break;
            }
            // A color name outside the switch leaves color at 0, so the card keeps its current
            // background; a match draws a white rectangle with a 10-pixel stroke in that color.
            // Other entry types also leave the background as it is.
            if (color != 0) {
                GradientDrawable border = new GradientDrawable();
                border.setShape(GradientDrawable.RECTANGLE);
                border.setColor(Color.WHITE);
                border.setStroke(10, color);
                cardMessage.setBackground(border);
            }
        }
    }

    @Override
    public void bind(@NonNull Context context, @NonNull Timeline item) {
        // The superclass binds first, and the message-card fields are filled after it.
        super.bind(context, item);
        setColor(item.type);
        dateRoutine.setDate(item.sentDate);

        labelAuthor.setText(item.getAuthorLabel(context));
        textAuthor.setText(item.getAuthor());
        labelDestination.setText(item.getDestinationLabel(context));
        textDestination.setText(item.getDestination());

        // Class label and class name are shown together, and only when the entry has a non-empty
        // class name.
        if (!TextUtils.isEmpty(item.className)) {
            labelClass.setVisibility(View.VISIBLE);
            textClass.setVisibility(View.VISIBLE);
            textClass.setText(item.className);
        } else {
            labelClass.setVisibility(View.GONE);
            textClass.setVisibility(View.GONE);
        }

        if(item.isHtml) {
            textDescription.setText(TellmeHtml.fromHtml(item.message));
        } else {
            textDescription.setText(item.message);
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            LinkifySlim.addLinks(textDescription, Linkify.WEB_URLS);

        // The attachment area is shown only for a non-null, non-empty array, but the adapter
        // receives the array either way, null included.
        if (item.attachments != null && item.attachments.length > 0) {
            attachmentPreviewLayout.setVisibility(View.VISIBLE);
        } else {
            attachmentPreviewLayout.setVisibility(View.GONE);
        }
        attachmentsAdapter.setAttachments(item.attachments);
        setAttachmentPreview(item.attachments);
    }

    // Verifica se existe um anexo de imagem nos anexos
    private void setAttachmentPreview(AttachmentData[] timelineAttachments){

        boolean loaded = false;

        if (timelineAttachments != null) {
            for (AttachmentData attach : timelineAttachments) {
                // The content type must equal one of these four strings exactly, so other image
                // types or different letter case get no preview.
                if (attach.contentType != null
                        && (attach.contentType.equals("image/jpeg")
                        || attach.contentType.equals("image/jpg")
                        || attach.contentType.equals("image/gif")
                        || attach.contentType.equals("image/png"))) {

                    loaded = true;

                    // imagem encontrada, carrega
                    loadImage(attach);

                    // Only the first matching attachment is previewed; the loop stops there.
                    break;
                }
            }
        }

        // With no image found, the bitmap, visibility and click handler are all cleared so a
        // recycled row does not keep the previous item's preview.
        if (!loaded){
            attachmentPreview.setImageBitmap(null);
            attachmentPreview.setVisibility(View.GONE);
            attachmentPreview.setOnClickListener(null);
        }
    }

    private void loadImage(final AttachmentData attach) {
        attachmentPreview.setVisibility(View.GONE);
        // Glide shows the drawable from progress.getCircular() as a placeholder while the
        // attachment URL loads into the preview.
        GlideApp
          .with(activity)
          .load(attach.url)
          .placeholder(progress.getCircular())
          .into(attachmentPreview);
        attachmentPreview.setVisibility(View.VISIBLE);

        // Tapping the preview passes the attachment's file name and URL to the activity's
        // openImageGallery.
        attachmentPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.openImageGallery(attach.fileName, attach.url);
            }
        });
    }
}
