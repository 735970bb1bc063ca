/*
 * Shows the user's trips grouped into month sections. Each outer row holds a nested list of trips
 * built by AdpTravelsItems, and the outer view holder listens for taps in that inner list. A tap
 * opens trip detail, a favorite add or remove dialog, a service-type, boarding-pass or web-content
 * dialog, a share chooser, or a ticket PDF download. For a download with storage permission
 * missing, a permission-result listener is first registered on the hosting activity and the inner
 * row position is saved for it to reuse. After enqueueing, a receiver tied to that one download id
 * posts a notification that opens the PDF.
 */
package com.alreto.ado.Adapters.travels;

import android.Manifest;
import android.app.DownloadManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alreto.ado.ModelBeans.travels.TravelBean;
import com.alreto.ado.R;
import com.alreto.ado.core.Interfaces.IOnClickListener;
import com.alreto.ado.core.Interfaces.IOnLongClickListener;
import com.alreto.ado.core.bases.fragments.FragDialogWebviewNoTitle;
import com.alreto.ado.core.bases.helpers.baserecyclerview.HelperBaseViewHolder;
import com.alreto.ado.core.bases.helpers.baserecyclerview.HelperRecyclerViewAdapter;
import com.alreto.ado.core.beans.SectionModelBean;
import com.alreto.ado.core.utils.UtilsDate;
import com.alreto.ado.core.utils.UtilsSecurity;
import com.alreto.ado.mvvm.utils.enums.LiferayWebContent;
import com.alreto.ado.views.App;
import com.alreto.ado.views.activities.ActMain;
import com.alreto.ado.views.activities.profile.myTravels.ActMyTravels;
import com.alreto.ado.views.activities.profile.myTravels.ActTripDetail;
import com.alreto.ado.views.dialogs.FragDialogOnboardingPass;
import com.alreto.ado.views.dialogs.FragDialogShowServiceTypes;
import com.alreto.ado.views.dialogs.favorite.FragDialogFavoriteAdd;
import com.alreto.ado.views.dialogs.favorite.FragDialogFavoriteRemove;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Each item is a SectionModelBean for one month section. The adapter-wide click listeners are
 * given to every holder, and each holder creates its own inner adapter for the section's trips.
 */
public class AdpMyTravels extends HelperRecyclerViewAdapter<AdpMyTravels.TravelViewHolder, SectionModelBean> {
    public String originName = "", destinationName = "";
    /**
     * Passed to every holder, on to each inner AdpTravelsItems, and into the ActTripDetail intent
     * under TRAVEL_TYPE.
     */
    private final int travelType;

    /**
     * Extra keys used when starting ActTripDetail: TRAVEL holds the serialized TravelBean and
     * TRAVEL_TYPE holds travelType.
     */
    private static final String TRAVEL = "TRAVEL";
    private static final String TRAVEL_TYPE = "TRAVEL_TYPE";
    private final IOnClickListener mIOnClickListener;
    private final IOnLongClickListener mIOnLongClickListener;
    private final FragmentActivity context;
    /**
     * Both favorite listeners stay null until setFavoritesListeners runs, and they are passed
     * unchanged to the favorite dialogs when shown.
     */
    private FragDialogFavoriteAdd.OnFavoriteAddedListener onFavoriteAddedListener;
    private FragDialogFavoriteRemove.OnRemoveFavoriteListener onRemoveFavoriteListener;
    /**
     * Marks the last section, which is the only one showing the previous-trips button; with 4
     * sections, only position 3 shows it.
     */
    private int totalMonthsSections;
    private IOnClickPreviousTrips mIOnClickPreviousTrips;

    /**
     * Call this before the user can tap a favorite icon, otherwise the dialogs get null listeners.
     */
    public void setFavoritesListeners(FragDialogFavoriteAdd.OnFavoriteAddedListener onFavoriteAddedListener, FragDialogFavoriteRemove.OnRemoveFavoriteListener onRemoveFavoriteListener) {
        this.onFavoriteAddedListener = onFavoriteAddedListener;
        this.onRemoveFavoriteListener = onRemoveFavoriteListener;
    }

    public AdpMyTravels(FragmentActivity context, TravelBean item, IOnClickListener ionClickListener, IOnLongClickListener iOnLongClickListener, int travelType, int totalMonthsSections,  IOnClickPreviousTrips mIOnClickPreviousTrips) {
        this.context = context;
        this.mIOnClickListener = ionClickListener;
        this.mIOnLongClickListener = iOnLongClickListener;
        this.travelType = travelType;
        this.totalMonthsSections = totalMonthsSections;
        this.mIOnClickPreviousTrips = mIOnClickPreviousTrips;
    }

    @Override
    protected void bind(SectionModelBean item, int position, TravelViewHolder holder) {
        // The adapter-level listeners go to the holder here, while the holder serves as the
        // listener for the inner rows.
        holder.bind(item, position, mIOnClickListener, mIOnLongClickListener);
    }

    @NonNull
    @Override
    public TravelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type uses the same section layout, so viewType is not read.
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(), parent, false);
        return new AdpMyTravels.TravelViewHolder(view, travelType);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.item_section;
    }

    /**
     * One instance per month section. It passes itself to AdpTravelsItems as both click and
     * long-click listener, so the position in onClick is an index into that inner adapter, not
     * into this outer list.
     */
    public class TravelViewHolder extends HelperBaseViewHolder<SectionModelBean> implements IOnClickListener, IOnLongClickListener {

        private final TextView sectionLabel;
        private final RecyclerView itemRecyclerView;
        private AdpTravelsItems adpTravelsItems;
        private final ImageView imgViewChevron;
        private RelativeLayout sectionLabelRelativeLayout;
        /**
         * Inner row index saved when a download has to wait for a permission answer; the
         * permission listener reads it back. A second tap before the answer overwrites it.
         */
        private int position;
        private final int travelType;
        private Button btnSeePreviousTravels;

        TravelViewHolder(View itemView, int travelType) {
            super(itemView);
            this.travelType = travelType;
            sectionLabel = itemView.findViewById(R.id.section_label);
            itemRecyclerView = itemView.findViewById(R.id.appRecyclerView);
            imgViewChevron = itemView.findViewById(R.id.imgViewChevron);
            sectionLabelRelativeLayout = itemView.findViewById(R.id.sectionLabelRelativeLayout);
            btnSeePreviousTravels = itemView.findViewById(R.id.btnSeePreviousTrips);

            // The holder registers itself for permission results only when the modify-ticket
            // preference is set and the context is an ActMain.
            // Without that registration, a permission granted from the download button does not
            // start the download by itself.
            if (!App.mPreferences.getIsModifyTicket()) {
                Log.d("TAG", "Boolean");
            } else if (context instanceof ActMain)
                ((ActMain) context).setActMainOnPermissionResultListener(new ReadWriteStorageActMyTravelsOnPermissionResultListener());
        }

        @Override
        public void bind(SectionModelBean item, int p, IOnClickListener listener, IOnLongClickListener longClickListener) {
            // Realiza la búsqueda del año dinámicamente
            TravelBean firstTravel = getFirstTravelIfExists(item);
            // The year comes from the first trip's departure date; an empty section or an
            // unparseable date gives an empty year, so the label then starts with a space.
            String yearBasedOnFecHorSal = (firstTravel != null) ? getYearFromDate(firstTravel.getFecHorSal()) : "";
            // Upper-cases only the first character of the section label and keeps the rest; the
            // label needs at least one character for substring(0, 1).
            String format = String.format("%s%s", item.getSectionLabel().substring(0, 1).toUpperCase(), item.getSectionLabel().substring(1));
            // The button appears only on the last section; its click goes straight to the
            // IOnClickPreviousTrips callback.
            btnSeePreviousTravels.setVisibility((p == totalMonthsSections - 1) ? View.VISIBLE : View.GONE);
            btnSeePreviousTravels.setOnClickListener(v -> mIOnClickPreviousTrips.onClickPreviousTrips());
            sectionLabel.setText(yearBasedOnFecHorSal + " " + format);
            // The header layout is hidden on every bind, whatever the section holds.
            sectionLabelRelativeLayout.setVisibility(View.GONE);

            // The expanded state lives in the SectionModelBean rather than the holder, so it is
            // kept when the row is recycled and rebound.
            if (item.isTravelVisibility()) {
                itemRecyclerView.setVisibility(View.VISIBLE);
            } else {
                itemRecyclerView.setVisibility(View.GONE);
            }

            // Only the model flag is flipped here; the inner list's visibility is not touched, so
            // the change shows once this row is bound again. The outer listener gets the section
            // position.
            imgViewChevron.setOnClickListener(view -> {
                item.setTravelVisibility(!item.isTravelVisibility());
                listener.onClick(view, p);
            });

            // A fresh inner adapter is built on every bind. The section's list is cast to
            // ArrayList, and this holder receives all inner row clicks.
            adpTravelsItems = new AdpTravelsItems(context, (ArrayList<TravelBean>) item.getItemArrayList(), this, this, travelType);
            itemRecyclerView.setHasFixedSize(true);
            itemRecyclerView.setNestedScrollingEnabled(false);
            itemRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            itemRecyclerView.setAdapter(adpTravelsItems);
        }

        // Obtén el objeto TravelBean si existe
        private TravelBean getFirstTravelIfExists(SectionModelBean sectionModelBean) {
            try {
                if (sectionModelBean != null) {
                    ArrayList<TravelBean> itemArrayList = sectionModelBean.getItemArrayList();
                    if (itemArrayList != null && itemArrayList.size() > 0) {
                        return itemArrayList.get(0);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        // Formatea la fecha desde el String dado y devuelve solo el año
        private String getYearFromDate(String fecHorSal) {
            try {
                // Expects day/month/year and 24-hour time separated as in this pattern; a null or
                // differently shaped string throws and the method returns an empty string instead
                // of a year.
                SimpleDateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", new Locale("es", "MX"));
                Date date = inputFormat.parse(fecHorSal);
                return UtilsDate.formatToString(date, "yyyy");
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        @Override
        public void onClick(View view, int position) {
            TravelBean travelBean;
            // A transaction is started on every click, but only the dialog branches commit it
            // through show.
            FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            switch (view.getId()) {
                case R.id.lyt_next_trip_ticket:
                    // Opens the trip detail screen with this trip and the adapter's travel type.
                    travelBean = adpTravelsItems.getItem(position);
                    Bundle extras = new Bundle();
                    extras.putSerializable(TRAVEL, travelBean);
                    Intent intent = new Intent(context, ActTripDetail.class);
                    intent.putExtra(TRAVEL_TYPE, travelType);
                    intent.putExtras(extras);
                    context.startActivity(intent);
                    break;
                case R.id.imgViewFavorite:
                    travelBean = adpTravelsItems.getItem(position);

                    // The trip's current favorite flag picks the dialog: a favorite gets the
                    // remove dialog, any other trip gets the add dialog.
                    if (travelBean.isFavorite()) {
                        FragDialogFavoriteRemove fragDialogFavoriteRemove = FragDialogFavoriteRemove.newInstance(travelBean);
                        fragDialogFavoriteRemove.setOnRemoveFavoriteListener(onRemoveFavoriteListener);
                        fragDialogFavoriteRemove.setCancelable(false);
                        fragDialogFavoriteRemove.show(ft, FragDialogFavoriteRemove.TAG);
                    } else {
                        FragDialogFavoriteAdd fragDialogFavoriteAdd = FragDialogFavoriteAdd.newInstance(R.string.act_runs_favorite_title, travelBean);
                        fragDialogFavoriteAdd.setOnFavoriteAddedListener(onFavoriteAddedListener);
                        fragDialogFavoriteAdd.setCancelable(false);
                        fragDialogFavoriteAdd.show(ft, "FragDialogFavoriteAdd");
                    }
                    break;
                case R.id.imgViewServiceType:
                    FragDialogShowServiceTypes fragDialogShowServiceTypes = FragDialogShowServiceTypes.newInstance();
                    fragDialogShowServiceTypes.setCancelable(false);
                    fragDialogShowServiceTypes.show(ft, FragDialogShowServiceTypes.TAG);
                    break;
                case R.id.imgViewQRCode:
                    travelBean = adpTravelsItems.getItem(position);
                    // The boarding pass dialog is built from the trip's operation number and run
                    // id.
                    FragDialogOnboardingPass fragDialogOnboardingPass = FragDialogOnboardingPass.newInstance(travelBean.getNumeroOperacion(), travelBean.getIdCorrida());
                    fragDialogOnboardingPass.setCancelable(false);
                    fragDialogOnboardingPass.show(ft, FragDialogOnboardingPass.TAG);
                    break;
                case R.id.shareTicketsTextView:
                    // The operation number is AES-encrypted with the key from UtilsSecurity before
                    // going into the ticket URL. The URL is built the same way as in
                    // downloadTickets but is shared as text instead of downloaded.
                    String updatedNumeroOperacion = UtilsSecurity.encryptAES(adpTravelsItems.getItem(position).getNumeroOperacion(), UtilsSecurity.getDecryptionKey());
                    String pdfDownloadUrl = context.getString(R.string.api_base_url) + "descargaBoleto?idPuntoVenta=5698&numeroOperacion=" + updatedNumeroOperacion + "&correoElectronico=" + Uri.encode(App.mPreferences.getMail()) + "&idEmpresa=1";
                    Intent intentShare = new Intent(Intent.ACTION_SEND);
                    intentShare.setType("text/plain");
                    intentShare.putExtra(Intent.EXTRA_TEXT, String.format("%s %s", context.getString(R.string.copy_share_seccion_my_tickets), pdfDownloadUrl));
                    context.startActivity(Intent.createChooser(intentShare, context.getString(R.string.lyt_frag_resultado_busqueda_share_title)));
                    break;

                case R.id.assistanceInfoImageView:
                    showFragmentNoTitle(LiferayWebContent.TOTAL_ASSISTANCE);
                    break;
                case R.id.downloadTextView:
                    // If either storage permission is missing, both are requested together; only
                    // when both are granted does the download start at once.
                    if (!hasReadPermissions() || !hasWritePermissions()) {
                        // Saved so the permission listener, which gets only a granted flag, knows
                        // which row to download.
                        this.position = position;
                        // In my travels the screen hands the answer to this row's download
                        if (context instanceof ActMyTravels) {
                            ((ActMyTravels) context).setActMyTravelsOnPermissionResultListener(new ReadWriteStorageActMyTravelsOnPermissionResultListener());
                        } else if (context instanceof ActMain && App.mPreferences.getIsModifyTicket()) {
                            ((ActMain) context).setActMainOnPermissionResultListener(new ReadWriteStorageActMyTravelsOnPermissionResultListener());
                        }
                        // The activity receives the answer and passes it to the listener
                        // registered just above; request code 1 is the only value sent here.
                        ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    } else {
                        // Permissions already held, so the download begins without any extra step.
                        downloadTickets(position);
                    }
                    break;
            }
        }

        /**
         * Long clicks on inner rows are accepted but nothing happens.
         */
        @Override
        public void onLongClick(View view, int position) {

        }

        private boolean hasReadPermissions() {
            // Granted only when the base context's check returns PERMISSION_GRANTED; any other
            // result counts as missing.
            int readPermission = ContextCompat.checkSelfPermission(context.getBaseContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
            return readPermission == PackageManager.PERMISSION_GRANTED;
        }

        private boolean hasWritePermissions() {
            int writePermission = ContextCompat.checkSelfPermission(context.getBaseContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            return writePermission == PackageManager.PERMISSION_GRANTED;
        }

        /**
         * Shows a non-cancelable web-view dialog titled from the given web content entry.
         */
        protected void showFragmentNoTitle(LiferayWebContent webContent) {
            FragmentTransaction ft = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
            FragDialogWebviewNoTitle fragDialogWebviewNoTitle = FragDialogWebviewNoTitle.newInstance(webContent.getTitle());
            fragDialogWebviewNoTitle.setCancelable(false);
            fragDialogWebviewNoTitle.show(ft, "FragDialogWebviewNoTitle");
        }

        /**
         * ActMain (or ActMyTravels) calls this with the user's answer to the storage permission request, and the
         * download runs only when it is granted.
         */
        class ReadWriteStorageActMyTravelsOnPermissionResultListener implements ActMain.ActMainOnPermissionResultListener,
                ActMyTravels.ActMyTravelsOnPermissionResultListener {
            @Override
            public void onPermissionResult(boolean isGranted) {
                // A denied answer does nothing, so the saved position stays until the next
                // attempt.
                if (isGranted) {
                    downloadTickets(position);
                }
            }
        }

        /**
         * Downloads the ticket PDF for the given inner row into the public Downloads folder under
         * one fixed file name, and shows a toast before enqueueing.
         */
        private void downloadTickets(int position) {
            String updatedNumeroOperacion = UtilsSecurity.encryptAES(adpTravelsItems.getItem(position).getNumeroOperacion(), UtilsSecurity.getDecryptionKey());
            String pdfDownloadUrl = context.getString(R.string.api_base_url) + "descargaBoleto?idPuntoVenta=5698&numeroOperacion=" + updatedNumeroOperacion + "&correoElectronico=" + Uri.encode(App.mPreferences.getMail()) + "&idEmpresa=1";

            Toast.makeText(context, "Descargando tu(s) boleto(s)", Toast.LENGTH_LONG).show();
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

            // The request goes to the same encrypted-operation URL that the share action sends.
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(pdfDownloadUrl));
            request.setTitle("Descargando boleto(s)");
            request.setDescription("Descargando tu(s) boleto(s)");
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "TuBoletoADO.pdf");

            // The id returned here is the only one the receiver below reacts to.
            long downloadId = downloadManager.enqueue(request);
            // A new receiver is registered on every download. It handles only the download id
            // returned by enqueue above and unregisters itself once that download finishes.
            context.registerReceiver(new DownloadCompleteReceiver(downloadId), new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }

        /**
         * One instance per enqueued download. It ignores completion broadcasts for other ids, so
         * several downloads can each wait on their own receiver.
         */
        private class DownloadCompleteReceiver extends BroadcastReceiver {
            private final long expectedDownloadId;

            DownloadCompleteReceiver(long expectedDownloadId) {
                this.expectedDownloadId = expectedDownloadId;
            }

            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                    // -1 is the fallback when the extra is absent, and a query on it returns no
                    // row. The toast is shown only after the status is checked.
                    long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                    if (downloadId != expectedDownloadId) {
                        return;
                    }
                    // Unregisters through the adapter's activity, the same context that registered
                    // it, so this receiver runs only for its own completion.
                    AdpMyTravels.this.context.unregisterReceiver(this);

                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadId);
                    DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

                    // A query with no matching row skips the notification; the cursor is closed in
                    // either case.
                    Cursor cursor = downloadManager.query(query);
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                        int status = cursor.getInt(columnIndex);

                        // Downloads that finish in any other status get neither toast nor
                        // notification.
                        if (status == DownloadManager.STATUS_SUCCESSFUL) {
                            Toast.makeText(context, "Boleto(s) descargado(s)", Toast.LENGTH_LONG).show();
                            int columnLocalUri = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
                            String localUri = cursor.getString(columnLocalUri);
                            // The local URI is a file URI string; removing the scheme leaves a
                            // plain path for File.
                            String filePath = localUri.replace("file://", "");

                            File file = new File(filePath);

                            // The authority is the package name plus ".provider", which has to
                            // match a FileProvider declared for the app, or getUriForFile throws.
                            Uri fileUri = FileProvider.getUriForFile(
                                    context, context.getPackageName() + ".provider", file
                            );

                            String mimeType = context.getContentResolver().getType(fileUri);
                            Intent intent1 = new Intent(Intent.ACTION_VIEW);
                            intent1.setDataAndType(fileUri, mimeType);
                            // Grants the viewer read access to the content URI; the MIME type
                            // comes from the content resolver.
                            intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                            // Request code 0 with FLAG_UPDATE_CURRENT means a later download
                            // updates the same pending intent to point at the newest file;
                            // FLAG_IMMUTABLE keeps receivers from changing it.
                            PendingIntent pendingIntent = PendingIntent.getActivity(
                                    context, 0, intent1, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                            );

                            String channelId = context.getString(R.string.default_notification_channel_id);
                            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, channelId)
                                    .setSmallIcon(R.drawable.ic_notification_ado)
                                    .setColor(context.getResources().getColor(R.color.dullRed, null))
                                    .setContentTitle("Boleto descargado con éxito")
                                    .setContentText("Pulsa aquí para ver tu boleto...")
                                    .setAutoCancel(true)
                                    .setSound(defaultSoundUri)
                                    .setContentIntent(pendingIntent);

                            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                            // Channels exist only from Android O on; creating one with an existing
                            // id leaves the channel in place, so repeating this on each download
                            // is harmless.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                NotificationChannel channel = new NotificationChannel(channelId, "Channel human readable title", NotificationManager.IMPORTANCE_DEFAULT);
                                notificationManager.createNotificationChannel(channel);
                            }
                            // A fixed id, so each new ticket notification replaces the previous
                            // one rather than stacking.
                            int notificationId = 1;

                            notificationManager.notify(notificationId, notificationBuilder.build());
                        }
                    }
                    // Runs whether or not a row was found, so the cursor is released on both
                    // paths.
                    cursor.close();
                }
            }
        }
    }

    /**
     * Called by the last section's "see previous trips" button; the adapter takes one
     * implementation in its constructor.
     */
    public interface IOnClickPreviousTrips {
        void onClickPreviousTrips();
    }
}
