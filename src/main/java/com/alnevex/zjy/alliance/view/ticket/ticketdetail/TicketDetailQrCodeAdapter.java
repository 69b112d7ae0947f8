/*
 * Builds one ViewPager page per ticket, each showing a QR code, a barcode and the text they
 * encode, plus the passenger name. Tickets with status id -1 are dropped when the adapter is
 * built. This is the same value for which TicketPassengerAdapter shows its refund-status label.
 * Pages are created and removed through the standard PagerAdapter calls.
 */
package com.alnevex.zjy.alliance.view.ticket.ticketdetail;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnevex.nutil.QrCodeUtils;
import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.binding.TicketDetailQrcodeBinding;
import com.alnevex.zjy.alliance.api.response.ticket.BoatTicketResponse;
import com.alnevex.zjy.alliance.util.CommonUtils;
import com.alnevex.zjy.alliance.util.BarcodeUtils;
import com.google.zxing.WriterException;

import java.util.ArrayList;
import java.util.List;

public class TicketDetailQrCodeAdapter extends PagerAdapter {

    /**
     * Holds only the tickets kept by the filtering constructor; it starts empty, so the
     * no-argument constructor gives a pager with zero pages.
     */
    private List<BoatTicketResponse> tickets = new ArrayList<>();

    public TicketDetailQrCodeAdapter() {

    }

    /**
     * The input list must be non-null. Entries are copied by reference in order, skipping every
     * ticketstatusid of -1. For example, statuses [0, -1, 2] give two pages.
     */
    public TicketDetailQrCodeAdapter(List<BoatTicketResponse> tickets) {
        for (BoatTicketResponse response : tickets) {
            if (response.ticketstatusid != -1) {
                this.tickets.add(response);
            }
        }
    }

    @Override
    public int getCount() {
        return tickets == null ? 0 : tickets.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // A page is identified by its root view, which instantiateItem returns as the page object.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The page is inflated with no parent and attached by hand below, after its content is
        // filled in.
        TicketDetailQrcodeBinding binding = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), R.layout.item_ticket_detail_qrcode, null, false);
        try {
            String qrCodeStr;
            // With a null boatcode, a fixed message is encoded in both codes and shown as the code
            // text instead.
            if (tickets.get(position).boatcode == null) {
                qrCodeStr = "网络错误,请重试";
            } else {
                qrCodeStr = tickets.get(position).boatcode;
            }
            // The QR code is 144dp square; the barcode below is the full screen width and 144dp
            // high.
            Bitmap bitmap = QrCodeUtils.createQrCode(qrCodeStr,
                    CommonUtils.dp2px(container.getContext(), 144.0F),
                    CommonUtils.dp2px(container.getContext(), 144.0F));

            Bitmap barCode = BarcodeUtils.createBarcodeBitmap(container.getContext(), qrCodeStr,
                    CommonUtils.getScreenWidth(container.getContext()),
                    CommonUtils.dp2px(container.getContext(), 144.0F), false);
            binding.qrCodeImage.setImageBitmap(bitmap);
            binding.barCodeImage.setImageBitmap(barCode);
            binding.barCodeText.setText(qrCodeStr);

            binding.nameText.setText("乘客: " + tickets.get(position).custname);
        } catch (WriterException e1) {
            e1.printStackTrace();
        }
        // The view must be in the container before it is returned, since isViewFromObject compares
        // it to the returned object.
        container.addView(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
