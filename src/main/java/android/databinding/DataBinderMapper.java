/*
 * Converts between the tags that data binding places on inflated layouts, the R.layout ids of
 * those layouts, and the generated binding objects for them. A tag string goes to getLayoutId,
 * which returns an id or 0. That id goes with the view to the single-view getDataBinder, which
 * calls the matching binding class's static factory. For view_loading_progress it instead builds
 * one of two implementations, chosen by reading the tag again. The class keeps no mutable state,
 * only static final constants, so its methods can be called in any order on any instance;
 * convertBrIdToString names only id 0.
 */
package android.databinding;

import android.view.View;

import com.alnevex.common.binding.ViewLoadingProgressBindingImpl;
import com.alnevex.common.binding.ViewLoadingProgressBindingV21Impl;
import com.alnevex.zjy.alliance.R;
import com.alnevex.zjy.alliance.binding.AboutUsBinding;
import com.alnevex.zjy.alliance.binding.ActivityAddPassengerBinding;
import com.alnevex.zjy.alliance.binding.ActivityAgreementBinding;
import com.alnevex.zjy.alliance.binding.ActivityBaseBinding;
import com.alnevex.zjy.alliance.binding.ActivityBaseNoToolbarBinding;
import com.alnevex.zjy.alliance.binding.ActivityBuyTicketListBinding;
import com.alnevex.zjy.alliance.binding.ActivityCharteredBoatDetailBinding;
import com.alnevex.zjy.alliance.binding.ActivityCharteredBoatRecordBinding;
import com.alnevex.zjy.alliance.binding.ActivityCharteredShipBinding;
import com.alnevex.zjy.alliance.binding.ActivityCommoditySearchBinding;
import com.alnevex.zjy.alliance.binding.CooperationActivityBinding;
import com.alnevex.zjy.alliance.binding.EvaluateActivityBinding;
import com.alnevex.zjy.alliance.binding.ExchangeHotTicketListActivityBinding;
import com.alnevex.zjy.alliance.binding.ExchangeShipTicketActivityBinding;
import com.alnevex.zjy.alliance.binding.ExchangeShipTicketListActivityBinding;
import com.alnevex.zjy.alliance.binding.LoginActivityBinding;
import com.alnevex.zjy.alliance.binding.MainActivityBinding;
import com.alnevex.zjy.alliance.binding.ActivityMyTicketBinding;
import com.alnevex.zjy.alliance.binding.ActivityOrderDetailBinding;
import com.alnevex.zjy.alliance.binding.ActivityOrderEvaluateBinding;
import com.alnevex.zjy.alliance.binding.ActivityPersonalInfoBinding;
import com.alnevex.zjy.alliance.binding.ActivityProductDetailsBinding;
import com.alnevex.zjy.alliance.binding.ActivityRefundResultBinding;
import com.alnevex.zjy.alliance.binding.ActivityRefundRuleBinding;
import com.alnevex.zjy.alliance.binding.ActivityRequestRefundBinding;
import com.alnevex.zjy.alliance.binding.ActivitySelectDiscountBinding;
import com.alnevex.zjy.alliance.binding.SettingBinding;
import com.alnevex.zjy.alliance.binding.ShopConfirmOrderBinding;
import com.alnevex.zjy.alliance.binding.ShopPayResultBinding;
import com.alnevex.zjy.alliance.binding.ShopSelectExpressBinding;
import com.alnevex.zjy.alliance.binding.ShoppingCarBinding;
import com.alnevex.zjy.alliance.binding.ShoppingOrderBinding;
import com.alnevex.zjy.alliance.binding.ShoppingPayBinding;
import com.alnevex.zjy.alliance.binding.ActivityTicketDetailBinding;
import com.alnevex.zjy.alliance.binding.ActivityTicketOrderBinding;
import com.alnevex.zjy.alliance.binding.ActivityTicketPayResultBinding;
import com.alnevex.zjy.alliance.binding.DialogExpressBinding;
import com.alnevex.zjy.alliance.binding.DialogShopConfirmBinding;
import com.alnevex.zjy.alliance.binding.FragmentAddAddressBinding;
import com.alnevex.zjy.alliance.binding.FragmentAddressBinding;
import com.alnevex.zjy.alliance.binding.FragmentCommodityBinding;
import com.alnevex.zjy.alliance.binding.FragmentCouponBinding;
import com.alnevex.zjy.alliance.binding.FragmentForgetPasswordBinding;
import com.alnevex.zjy.alliance.binding.FragmentHtmlBinding;
import com.alnevex.zjy.alliance.binding.FragmentIntegralBinding;
import com.alnevex.zjy.alliance.binding.FragmentLoginBinding;
import com.alnevex.zjy.alliance.binding.FragmentLoginPasswordBinding;
import com.alnevex.zjy.alliance.binding.FragmentLoginPhoneBinding;
import com.alnevex.zjy.alliance.binding.FragmentMarketBinding;
import com.alnevex.zjy.alliance.binding.FragmentMyTicketListBinding;
import com.alnevex.zjy.alliance.binding.FragmentOrderListBinding;
import com.alnevex.zjy.alliance.binding.FragmentPassengerBinding;
import com.alnevex.zjy.alliance.binding.FragmentPersonalBinding;
import com.alnevex.zjy.alliance.binding.FragmentPersonalInfoBinding;
import com.alnevex.zjy.alliance.binding.FragmentRegisterBinding;
import com.alnevex.zjy.alliance.binding.FragmentShopCommentBinding;
import com.alnevex.zjy.alliance.binding.FragmentShopDetailsBinding;
import com.alnevex.zjy.alliance.binding.FragmentShopDetailsX5Binding;
import com.alnevex.zjy.alliance.binding.FragmentShoppingBinding;
import com.alnevex.zjy.alliance.binding.FragmentTicketBinding;
import com.alnevex.zjy.alliance.binding.ItemAddressBinding;
import com.alnevex.zjy.alliance.binding.ItemAddressHeadBinding;
import com.alnevex.zjy.alliance.binding.ItemCharteredBoatRecordBinding;
import com.alnevex.zjy.alliance.binding.ItemCommodityBinding;
import com.alnevex.zjy.alliance.binding.ItemCommodityHistoryBinding;
import com.alnevex.zjy.alliance.binding.ItemCouponBinding;
import com.alnevex.zjy.alliance.binding.ItemCustomerBinding;
import com.alnevex.zjy.alliance.binding.ItemCustomerEndBinding;
import com.alnevex.zjy.alliance.binding.ItemCustomerHeadBinding;
import com.alnevex.zjy.alliance.binding.ItemDiscountCouponBinding;
import com.alnevex.zjy.alliance.binding.ItemEvaluatePictureBinding;
import com.alnevex.zjy.alliance.binding.ItemExchangeListWharfBinding;
import com.alnevex.zjy.alliance.binding.ItemExpressBinding;
import com.alnevex.zjy.alliance.binding.ItemIntegralBinding;
import com.alnevex.zjy.alliance.binding.ItemIntegralHeadBinding;
import com.alnevex.zjy.alliance.binding.ItemMyTicketBinding;
import com.alnevex.zjy.alliance.binding.ItemOrderNewPassengerBinding;
import com.alnevex.zjy.alliance.binding.ItemQrcodeIndicatorBinding;
import com.alnevex.zjy.alliance.binding.ItemRefundPassengerBinding;
import com.alnevex.zjy.alliance.binding.ItemSecondCustomerBinding;
import com.alnevex.zjy.alliance.binding.ItemSecondCustomerHeadBinding;
import com.alnevex.zjy.alliance.binding.ItemShipFlightBinding;
import com.alnevex.zjy.alliance.binding.ItemShopOrderProductBinding;
import com.alnevex.zjy.alliance.binding.ShopProductCommentBinding;
import com.alnevex.zjy.alliance.binding.ShopProductSpecificationBinding;
import com.alnevex.zjy.alliance.binding.ShoppingCarBinding2;
import com.alnevex.zjy.alliance.binding.ShoppingOrderBinding2;
import com.alnevex.zjy.alliance.binding.SimpleListBinding;
import com.alnevex.zjy.alliance.binding.TabProductBinding;
import com.alnevex.zjy.alliance.binding.TicketBuyBinding;
import com.alnevex.zjy.alliance.binding.TicketDetailPassengerBinding;
import com.alnevex.zjy.alliance.binding.TicketDetailQrcodeBinding;
import com.alnevex.zjy.alliance.binding.TicketEvaluateBinding;
import com.alnevex.zjy.alliance.binding.CalendarHorizontalBinding;
import com.alnevex.zjy.alliance.binding.ChangeNameBinding;
import com.alnevex.zjy.alliance.binding.CooProduceTypeBinding;
import com.alnevex.zjy.alliance.binding.DoubleChoiceDialogBinding;
import com.alnevex.zjy.alliance.binding.FailLoadingBinding;
import com.alnevex.zjy.alliance.binding.HotShipBinding;
import com.alnevex.zjy.alliance.binding.MonthHorizontalBinding;
import com.alnevex.zjy.alliance.binding.NoDatasBinding;
import com.alnevex.zjy.alliance.binding.PictureSelectorBinding;
import com.alnevex.zjy.alliance.binding.ShowProgressBinding;
import com.alnevex.zjy.alliance.binding.TicketDetailEvaluateBinding;
import com.alnevex.zjy.alliance.binding.LayoutTicketDetailExchangeBinding;
import com.alnevex.zjy.alliance.binding.LayoutTicketDetailHeadBinding;
import com.alnevex.zjy.alliance.binding.LayoutTicketDetailOrderBinding;
import com.alnevex.zjy.alliance.binding.LayoutTicketDetailPassengerBinding;
import com.alnevex.zjy.alliance.binding.LayoutTicketDetailPayBinding;
import com.alnevex.zjy.alliance.binding.LayoutTicketDetailQrcodeBinding;
import com.alnevex.zjy.alliance.binding.LayoutTicketDetailRefundBinding;
import com.alnevex.zjy.alliance.binding.TabLoginBinding;
import com.alnevex.zjy.alliance.binding.TabMyTicketBinding;
import com.alnevex.zjy.alliance.binding.TabShoppingOrderBinding;
import com.alnevex.zjy.alliance.binding.TabTicketInfoBinding;
import com.alnevex.zjy.alliance.binding.TabTimeBinding;
import com.alnevex.zjy.alliance.binding.ViewButtonGreenBinding;
import com.alnevex.zjy.alliance.binding.ViewCameraAlbumBinding;
import com.alnevex.zjy.alliance.binding.ViewDialogEditBinding;
import com.alnevex.zjy.alliance.binding.ViewEmptyBackgroundEeeeeeBinding;
import com.alnevex.zjy.alliance.binding.ViewMenuSiteSelectBinding;
import com.alnevex.zjy.alliance.binding.ViewOffnetwordBackgroundEeeeeeBinding;
import com.alnevex.zjy.alliance.binding.ViewOrderItemLayoutBinding;
import com.alnevex.zjy.alliance.binding.ViewShoppingCommendBinding;
import com.alnevex.zjy.alliance.binding.ViewSubmitOrderTipsBinding;
import com.alnevex.zjy.alliance.binding.ViewTipEmptyBinding;
import com.alnevex.zjy.alliance.binding.ViewTipNoaddressBinding;
import com.alnevex.zjy.alliance.binding.ViewTipNocommitBinding;
import com.alnevex.zjy.alliance.binding.ViewTipNocouponBinding;
import com.alnevex.zjy.alliance.binding.ViewTipNoorderBinding;
import com.alnevex.zjy.alliance.binding.ViewTipNopassengerBinding;
import com.alnevex.zjy.alliance.binding.ViewTipOffnetBinding;
import com.alnevex.zjy.alliance.binding.ViewTipShoppingcarBinding;

/**
 * Maps layout resource ids to binding classes, and binding tags back to layout ids. The two
 * switches must be kept in step. If getLayoutId returns an id that has no case in getDataBinder,
 * that binding comes back null.
 */
public class DataBinderMapper {
    /**
     * Package-private constant; nothing in this class reads it.
     */
    final static int LAYOUT_VERSION = 14;

    /**
     * The app's minSdkVersion. ViewDataBinding reads it to decide that the root binding is stored
     * under the R.id.dataBinding tag (14 and above).
     */
    public static final int TARGET_MIN_SDK = 19;

    /**
     * Does nothing because the class has no instance fields. Every method result depends only on
     * its arguments, so a fresh instance and a long-lived one give the same answers.
     */
    public DataBinderMapper() {}

    /**
     * Returns null for every input, whatever views or layout id are passed.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent mBindingComponent, View[] views, int layoutResId) {
        // None of the three parameters is read. Even a layout that the single-view overload
        // handles, such as R.layout.item_coupon, yields null here. A caller that picks this
        // overload gets no binding and must cope with null itself; only the overload taking one
        // View dispatches on the id.
        return null;
    }

    /**
     * Binds an already inflated view to the binding class for layoutResId. An id with no case
     * below falls through and returns null rather than throwing, so callers must check the result.
     * This includes 0 from a failed getLayoutId lookup. Only the view_loading_progress case can
     * throw, when the view's tag is missing or not one of its two known values.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent mBindingComponent, View view, int layoutResId) {
        // Stays null unless a case matches. Every case except view_loading_progress assigns it and
        // breaks to the single return at the end.
        ViewDataBinding viewBinder = null;
        // Case labels must be constant expressions, so each R.layout id used here has to be a
        // compile-time constant. Two cases that resolve to the same id value would not compile.
        switch (layoutResId) {
            // Case order carries no meaning: a switch on int constants jumps straight to the
            // matching label. A new layout can go anywhere, as long as its label is unique and its
            // block ends in break, return or throw.
            case R.layout.layout_no_datas:
                // The view and the component pass straight through; getDataBinder reads neither of
                // them here and adds nothing. The method has no try block, so any exception thrown
                // inside a bind factory is not caught and reaches the caller unchanged.
                viewBinder = NoDatasBinding.bind(view, mBindingComponent);
                break;
            case R.layout.view_tip_noaddress:
                viewBinder = ViewTipNoaddressBinding.bind(view, mBindingComponent);
                break;
            // Trace through both lookups: getLayoutId("layout/activity_chartered_ship_0") returns
            // R.layout.activity_chartered_ship. Passing that id here with the same view returns
            // ActivityCharteredShipBinding.bind(view, mBindingComponent). A tag spelled
            // differently, even only by letter case, returns 0 first and ends as null here.
            case R.layout.activity_chartered_ship:
                viewBinder = ActivityCharteredShipBinding.bind(view, mBindingComponent);
                break;
            case R.layout.layout_coo_produce_type:
                viewBinder = CooProduceTypeBinding.bind(view, mBindingComponent);
                break;
            case R.layout.view_tip_nopassenger:
                viewBinder = ViewTipNopassengerBinding.bind(view, mBindingComponent);
                break;
            case R.layout.view_dialog_edit:
                viewBinder = ViewDialogEditBinding.bind(view, mBindingComponent);
                break;
            case R.layout.item_customer_head:
                viewBinder = ItemCustomerHeadBinding.bind(view, mBindingComponent);
                break;
            // Layout name and class name run in opposite order here:
            // activity_exchange_ship_ticket_list binds ExchangeShipTicketListActivityBinding, so
            // searching for an Activity-prefixed class finds nothing. The same holds for
            // activity_exchange_hot_ticket_list, activity_exchange_ship_ticket, activity_evaluate,
            // activity_login, activity_main and activity_cooperation.
            case R.layout.activity_exchange_ship_ticket_list:
                // The factory method name differs between binding classes: bind, bindView,
                // bindFragmentShopping and others. A name the class does not declare will not
                // compile, so take the name from the class when editing a case.
                viewBinder = ExchangeShipTicketListActivityBinding.bindView(view, mBindingComponent);
                // Without this break, control would fall into the tab_my_ticket case below.
                // TabMyTicketBinding.bind would then run on the same view and replace the binding
                // just made.
                break;
            case R.layout.tab_my_ticket:
                viewBinder = TabMyTicketBinding.bind(view, mBindingComponent);
                break;
            // Each class in this switch whose name ends in ActivityBinding is built through
            // bindView rather than bind, as here. Classes whose name starts with Activity, such as
            // ActivityRefundRuleBinding, call bind.
            case R.layout.activity_exchange_hot_ticket_list:
                viewBinder = ExchangeHotTicketListActivityBinding.bindView(view, mBindingComponent);
                break;
            // The label constant and getLayoutId's literal
            // "layout/view_offnetword_background_eeeeee_0" must share one spelling. Neither switch
            // matches by similarity, so renaming the layout means editing both lookups together.
            case R.layout.view_offnetword_background_eeeeee:
                viewBinder = ViewOffnetwordBackgroundEeeeeeBinding.bind(view, mBindingComponent);
                break;
            case R.layout.fragment_personal:
                viewBinder = FragmentPersonalBinding.bind(view, mBindingComponent);
                break;
            // The label spells the constant view_empty_background_eeeee, and getLayoutId's literal
            // "layout/view_empty_background_eeeee_0" uses the same spelling. Copy names from the
            // R.layout constant rather than from the binding class: the compiler checks only that
            // the constant exists, not that the tag literal matches it.
            case R.layout.view_empty_background_eeeee:
                viewBinder = ViewEmptyBackgroundEeeeeeBinding.bind(view, mBindingComponent);
                break;
            case R.layout.view_button_green:
                viewBinder = ViewButtonGreenBinding.bind(view, mBindingComponent);
                break;
            case R.layout.fragment_login_password:
                viewBinder = FragmentLoginPasswordBinding.bind(view, mBindingComponent);
                break;
            case R.layout.activity_product_details:
                viewBinder = ActivityProductDetailsBinding.bind(view, mBindingComponent);
                break;
            // Layouts prefixed layout_ often drop that prefix in their class: layout_fail_loading
            // binds FailLoadingBinding, layout_no_datas binds NoDatasBinding and layout_hot_ship
            // binds HotShipBinding. The layout_ticket_detail cases keep it, as in
            // LayoutTicketDetailOrderBinding, except layout_ticket_detail_evaluate, which binds
            // TicketDetailEvaluateBinding.
            case R.layout.layout_fail_loading:
                viewBinder = FailLoadingBinding.bind(view, mBindingComponent);
                break;
            case R.layout.layout_hot_ship:
                viewBinder = HotShipBinding.bind(view, mBindingComponent);
                break;
            case R.layout.activity_refund_rule:
                viewBinder = ActivityRefundRuleBinding.bind(view, mBindingComponent);
                break;
            case R.layout.activity_order_detail:
                viewBinder = ActivityOrderDetailBinding.bind(view, mBindingComponent);
                break;
            case R.layout.view_submit_order_tips:
                viewBinder = ViewSubmitOrderTipsBinding.bind(view, mBindingComponent);
                break;
            case R.layout.activity_refund_result:
                viewBinder = ActivityRefundResultBinding.bind(view, mBindingComponent);
                break;
            case R.layout.activity_shop_pay_result:
                viewBinder = ShopPayResultBinding.bind(view, mBindingComponent);
                break;
            case R.layout.item_express:
                viewBinder = ItemExpressBinding.bind(view, mBindingComponent);
                break;
            case R.layout.fragment_shopping:
                // Some fragment layouts use a factory named after the layout instead of bind.
                // fragment_shopping calls bindFragmentShopping, and fragment_shop_comment,
                // fragment_shop_details, fragment_shop_details_x5, fragment_ticket and
                // fragment_register follow the same pattern. fragment_login, fragment_coupon and
                // the other fragment cases call bind.
                viewBinder = FragmentShoppingBinding.bindFragmentShopping(view, mBindingComponent);
                break;
            case R.layout.item_integral_head:
                viewBinder = ItemIntegralHeadBinding.bind(view, mBindingComponent);
                break;
            case R.layout.activity_buy_ticket_list:
                viewBinder = ActivityBuyTicketListBinding.bind(view, mBindingComponent);
                break;
            // This item layout and layout_ticket_detail_qrcode further down are separate ids with
            // separate classes: TicketDetailQrcodeBinding here, LayoutTicketDetailQrcodeBinding
            // there. The same split holds for item_ticket_detail_passenger and
            // layout_ticket_detail_passenger, so the class cannot be inferred from the words after
            // the prefix.
            case R.layout.item_ticket_detail_qrcode:
                viewBinder = TicketDetailQrcodeBinding.bind(view, mBindingComponent);
                break;
            case R.layout.activity_base_no_toolbar:
                viewBinder = ActivityBaseNoToolbarBinding.bind(view, mBindingComponent);
                break;
            case R.layout.item_my_ticket:
                viewBinder = ItemMyTicketBinding.bind(view, mBindingComponent);
                break;
            case R.layout.view_tip_nocommit:
                viewBinder = ViewTipNocommitBinding.bind(view, mBindingComponent);
                break;
            case R.layout.item_shopping_car:
                // item_shopping_car binds with ShoppingCarBinding2, while activity_shopping_car
                // further down binds with ShoppingCarBinding. item_shopping_order and
                // activity_shopping_order split the same way between ShoppingOrderBinding2 and
                // ShoppingOrderBinding. Swapping the suffix binds a view to the wrong class.
                viewBinder = ShoppingCarBinding2.bind(view, mBindingComponent);
                break;
            case R.layout.layout_ticket_detail_order:
                viewBinder = LayoutTicketDetailOrderBinding.bind(view, mBindingComponent);
                break;
            case R.layout.item_refund_passenger:
                viewBinder = ItemRefundPassengerBinding.bind(view, mBindingComponent);
                break;
            case R.layout.fragment_address:
                viewBinder = FragmentAddressBinding.bind(view, mBindingComponent);
                break;
            case R.layout.fragment_coupon:
                viewBinder = FragmentCouponBinding.bind(view, mBindingComponent);
                break;
            case R.layout.layout_picture_selector:
                viewBinder = PictureSelectorBinding.bind(view, mBindingComponent);
                break;
            // The layout_ticket_detail cases (head, order, refund, passenger, pay, qrcode,
            // exchange, evaluate) are spread through the switch rather than grouped. Search by
            // label to find one, since position says nothing.
            case R.layout.layout_ticket_detail_head:
                viewBinder = LayoutTicketDetailHeadBinding.bind(view, mBindingComponent);
                break;
            case R.layout.fragment_html:
                viewBinder = FragmentHtmlBinding.bind(view, mBindingComponent);
                break;
            case R.layout.view_order_item_layout:
                viewBinder = ViewOrderItemLayoutBinding.bind(view, mBindingComponent);
                break;
            case R.layout.view_tip_noorder:
                viewBinder = ViewTipNoorderBinding.bind(view, mBindingComponent);
                break;
            case R.layout.activity_shopping_order:
                viewBinder = ShoppingOrderBinding.bind(view, mBindingComponent);
                break;
            case R.layout.layout_dialog_double_choice:
                viewBinder = DoubleChoiceDialogBinding.bind(view, mBindingComponent);
                break;
            case R.layout.activity_commodity_search:
                viewBinder = ActivityCommoditySearchBinding.bind(view, mBindingComponent);
                break;
            // The constant and the tag literal "layout/activity_shop_comfirm_order_0" both use the
            // spelling comfirm, while the class is ShopConfirmOrderBinding. Keep each name exactly
            // as written: a label must name an existing constant, and a tag must equal its literal
            // character for character.
            case R.layout.activity_shop_comfirm_order:
                viewBinder = ShopConfirmOrderBinding.bind(view, mBindingComponent);
                break;
            case R.layout.layout_calendar_horizontal:
                viewBinder = CalendarHorizontalBinding.bind(view, mBindingComponent);
                break;
            case R.layout.item_customer_end:
                viewBinder = ItemCustomerEndBinding.bind(view, mBindingComponent);
                break;
            case R.layout.fragment_login:
                viewBinder = FragmentLoginBinding.bind(view, mBindingComponent);
                break;
            case R.layout.view_tip_offnet:
                viewBinder = ViewTipOffnetBinding.bind(view, mBindingComponent);
                break;
            case R.layout.item_integral:
                viewBinder = ItemIntegralBinding.bind(view, mBindingComponent);
                break;
            case R.layout.layout_ticket_detail_refund:
                viewBinder = LayoutTicketDetailRefundBinding.bind(view, mBindingComponent);
                break;
            // tab_ layouts keep the prefix in the class name: tab_time binds TabTimeBinding and
            // tab_login binds TabLoginBinding. But item_tab_product binds TabProductBinding, so a
            // class name starting with Tab does not tell whether its layout starts with tab_ or
            // item_tab_.
            case R.layout.tab_time:
                viewBinder = TabTimeBinding.bind(view, mBindingComponent);
                break;
            case R.layout.activity_ticket_pay_result:
                viewBinder = ActivityTicketPayResultBinding.bind(view, mBindingComponent);
                break;
            case R.layout.item_ship_flight:
                viewBinder = ItemShipFlightBinding.bind(view, mBindingComponent);
                break;
            case R.layout.item_coupon:
                viewBinder = ItemCouponBinding.bind(view, mBindingComponent);
                break;
            case R.layout.layout_ticket_detail_passenger:
                viewBinder = LayoutTicketDetailPassengerBinding.bind(view, mBindingComponent);
                break;
            case R.layout.activity_chartered_boat_detail:
                viewBinder = ActivityCharteredBoatDetailBinding.bind(view, mBindingComponent);
                break;
            case R.layout.layout_change_name:
                viewBinder = ChangeNameBinding.bind(view, mBindingComponent);
                break;
            case R.layout.activity_select_discount:
                viewBinder = ActivitySelectDiscountBinding.bind(view, mBindingComponent);
                break;
            case R.layout.item_evaluate_picture:
                viewBinder = ItemEvaluatePictureBinding.bind(view, mBindingComponent);
                break;
            case R.layout.tab_login:
                viewBinder = TabLoginBinding.bind(view, mBindingComponent);
                break;
            // Item layouts share no single naming rule. item_simple_list binds SimpleListBinding
            // and item_shop_product_comment binds ShopProductCommentBinding, dropping item_, while
            // item_coupon binds ItemCouponBinding and keeps it.
            case R.layout.item_simple_list:
                viewBinder = SimpleListBinding.bind(view, mBindingComponent);
                break;
            case R.layout.item_commodity_history:
                viewBinder = ItemCommodityHistoryBinding.bind(view, mBindingComponent);
                break;
            case R.layout.item_second_customer:
                viewBinder = ItemSecondCustomerBinding.bind(view, mBindingComponent);
                break;
            case R.layout.item_qrcode_indicator:
                viewBinder = ItemQrcodeIndicatorBinding.bind(view, mBindingComponent);
                break;
            case R.layout.item_discount_coupon:
                viewBinder = ItemDiscountCouponBinding.bind(view, mBindingComponent);
                break;
            case R.layout.item_order_new_passenger:
                viewBinder = ItemOrderNewPassengerBinding.bind(view, mBindingComponent);
                break;
            case R.layout.fragment_order_list:
                viewBinder = FragmentOrderListBinding.bind(view, mBindingComponent);
                break;
            case R.layout.view_tip_empty:
                viewBinder = ViewTipEmptyBinding.bind(view, mBindingComponent);
                break;
            case R.layout.activity_chartered_boat_record:
                viewBinder = ActivityCharteredBoatRecordBinding.bind(view, mBindingComponent);
                break;
            case R.layout.activity_request_refund:
                viewBinder = ActivityRequestRefundBinding.bind(view, mBindingComponent);
                break;
            case R.layout.view_shopping_commend:
                viewBinder = ViewShoppingCommendBinding.bind(view, mBindingComponent);
                break;
            case R.layout.activity_my_ticket:
                viewBinder = ActivityMyTicketBinding.bind(view, mBindingComponent);
                break;
            case R.layout.item_shop_product_comment:
                viewBinder = ShopProductCommentBinding.bind(view, mBindingComponent);
                break;
            case R.layout.activity_agreement:
                viewBinder = ActivityAgreementBinding.bind(view, mBindingComponent);
                break;
            // Trace: "layout/item_ticket_detail_passenger_0" returns
            // R.layout.item_ticket_detail_passenger, which lands here and binds
            // TicketDetailPassengerBinding. "layout/layout_ticket_detail_passenger_0" lands on the
            // earlier case and binds LayoutTicketDetailPassengerBinding instead.
            case R.layout.item_ticket_detail_passenger:
                viewBinder = TicketDetailPassengerBinding.bind(view, mBindingComponent);
                break;
            case R.layout.fragment_passenger:
                viewBinder = FragmentPassengerBinding.bind(view, mBindingComponent);
                break;
            case R.layout.activity_about_us:
                viewBinder = AboutUsBinding.bind(view, mBindingComponent);
                break;
            case R.layout.fragment_integral:
                viewBinder = FragmentIntegralBinding.bind(view, mBindingComponent);
                break;
            case R.layout.fragment_shop_comment:
                viewBinder = FragmentShopCommentBinding.bindFragmentShopComment(view, mBindingComponent);
                break;
            // activity_evaluate and activity_order_evaluate are distinct ids bound by unrelated
            // classes: EvaluateActivityBinding.bindView here and ActivityOrderEvaluateBinding.bind
            // below. A tag for one never resolves to the other, because getLayoutId compares whole
            // strings.
            case R.layout.activity_evaluate:
                viewBinder = EvaluateActivityBinding.bindView(view, mBindingComponent);
                break;
            case R.layout.item_commodity:
                viewBinder = ItemCommodityBinding.bind(view, mBindingComponent);
                break;
            case R.layout.item_chartered_boat_record:
                viewBinder = ItemCharteredBoatRecordBinding.bind(view, mBindingComponent);
                break;
            // fragment_shop_details_x5 and fragment_shop_details are separate ids. getLayoutId
            // returns this one only for the exact tag "layout/fragment_shop_details_x5_0". A view
            // inflated from either layout reaches its own factory: bindFragmentShopDetailsX5 here,
            // or bindFragmentShopDetails a few cases down.
            case R.layout.fragment_shop_details_x5:
                viewBinder = FragmentShopDetailsX5Binding.bindFragmentShopDetailsX5(view, mBindingComponent);
                break;
            case R.layout.item_shopping_order:
                viewBinder = ShoppingOrderBinding2.bind(view, mBindingComponent);
                break;
            case R.layout.tab_ticket_info:
                viewBinder = TabTicketInfoBinding.bind(view, mBindingComponent);
                break;
            case R.layout.activity_base:
                viewBinder = ActivityBaseBinding.bind(view, mBindingComponent);
                break;
            case R.layout.item_tab_product:
                viewBinder = TabProductBinding.bind(view, mBindingComponent);
                break;
            case R.layout.activity_order_evaluate:
                viewBinder = ActivityOrderEvaluateBinding.bind(view, mBindingComponent);
                break;
            case R.layout.layout_ticket_detail_pay:
                viewBinder = LayoutTicketDetailPayBinding.bind(view, mBindingComponent);
                break;
            case R.layout.fragment_shop_details:
                viewBinder = FragmentShopDetailsBinding.bindFragmentShopDetails(view, mBindingComponent);
                break;
            case R.layout.activity_ticket_detail:
                viewBinder = ActivityTicketDetailBinding.bind(view, mBindingComponent);
                break;
            case R.layout.item_exchange_list_wharf:
                viewBinder = ItemExchangeListWharfBinding.bind(view, mBindingComponent);
                break;
            case R.layout.item_shop_product_specification:
                viewBinder = ShopProductSpecificationBinding.bind(view, mBindingComponent);
                break;
            case R.layout.fragment_login_phone:
                viewBinder = FragmentLoginPhoneBinding.bind(view, mBindingComponent);
                break;
            case R.layout.layout_ticket_detail_evaluate:
                viewBinder = TicketDetailEvaluateBinding.bind(view, mBindingComponent);
                break;
            case R.layout.activity_exchange_ship_ticket:
                viewBinder = ExchangeShipTicketActivityBinding.bindView(view, mBindingComponent);
                break;
            // layout_show_progress is an ordinary single-variant case, bound through
            // ShowProgressBinding.bind without the tag check that view_loading_progress uses
            // further down. A wrong tag on this layout therefore shows up as 0 from getLayoutId
            // and null here, not as an exception.
            case R.layout.layout_show_progress:
                viewBinder = ShowProgressBinding.bind(view, mBindingComponent);
                break;
            case R.layout.item_shop_order_product:
                viewBinder = ItemShopOrderProductBinding.bind(view, mBindingComponent);
                break;
            case R.layout.fragment_personal_info:
                viewBinder = FragmentPersonalInfoBinding.bind(view, mBindingComponent);
                break;
            case R.layout.activity_shop_select_express:
                viewBinder = ShopSelectExpressBinding.bind(view, mBindingComponent);
                break;
            case R.layout.fragment_forget_password:
                viewBinder = FragmentForgetPasswordBinding.bind(view, mBindingComponent);
                break;
            case R.layout.fragment_ticket:
                viewBinder = FragmentTicketBinding.bindFragmentTicket(view, mBindingComponent);
                break;
            case R.layout.fragment_market:
                viewBinder = FragmentMarketBinding.bind(view, mBindingComponent);
                break;
            // item_address and item_address_head use factories named after the layout,
            // bindItemAddress and bindItemAddressHead. The other item_ cases in this switch call
            // bind.
            case R.layout.item_address:
                viewBinder = ItemAddressBinding.bindItemAddress(view, mBindingComponent);
                break;
            case R.layout.layout_month_horizontal:
                viewBinder = MonthHorizontalBinding.bind(view, mBindingComponent);
                break;
            case R.layout.fragment_add_address:
                viewBinder = FragmentAddAddressBinding.bind(view, mBindingComponent);
                break;
            case R.layout.item_ticket_buy:
                viewBinder = TicketBuyBinding.bind(view, mBindingComponent);
                break;
            case R.layout.view_camera_album:
                viewBinder = ViewCameraAlbumBinding.bind(view, mBindingComponent);
                break;
            case R.layout.fragment_my_ticket_list:
                viewBinder = FragmentMyTicketListBinding.bind(view, mBindingComponent);
                break;
            case R.layout.tab_shopping_order:
                viewBinder = TabShoppingOrderBinding.bind(view, mBindingComponent);
                break;
            case R.layout.item_address_head:
                viewBinder = ItemAddressHeadBinding.bindItemAddressHead(view, mBindingComponent);
                break;
            case R.layout.activity_ticket_order:
                viewBinder = ActivityTicketOrderBinding.bind(view, mBindingComponent);
                break;
            case R.layout.fragment_commodity:
                viewBinder = FragmentCommodityBinding.bind(view, mBindingComponent);
                // The next case is the only one that calls a method on view itself (getTag)
                // instead of just passing it on. A null view with that layout id therefore throws
                // NullPointerException inside this class, before any binding class is reached.
                break;
            // This case returns directly instead of assigning viewBinder. It never reaches the
            // shared return and never yields null.
            case R.layout.view_loading_progress:
                // This layout has a default and a v21 variant; the view's tag selects the binding class.
                final Object tag = view.getTag();
                // A view with no tag throws here, unlike an unknown layout id, which only yields
                // null.
                if (tag == null) {
                    // Reaching this line means getTag returned null. RuntimeException is
                    // unchecked, so getDataBinder needs no throws clause; the exception leaves
                    // through the caller and no binding is created for the view.
                    throw new RuntimeException("view must have a tag");
                } else if ("layout/view_loading_progress_0".equals(tag)) {
                    // These tag literals must match the two view_loading_progress entries in
                    // getLayoutId. A tag matching neither falls through to the exception below.
                    return new ViewLoadingProgressBindingImpl(mBindingComponent, view);
                } else if ("layout-v21/view_loading_progress_0".equals(tag)) {
                    // Both implementation constructors take (component, view), the reverse of the
                    // bind factories' (view, component) order. The tag tests use String.equals, so
                    // a tag object that is not a String, such as an Integer, fails both tests and
                    // reaches the IllegalArgumentException below.
                    return new ViewLoadingProgressBindingV21Impl(mBindingComponent, view);
                }
                // Any other tag reaches this throw, including one that belongs to a different
                // layout. The message carries the received tag.
                throw new IllegalArgumentException("The tag for view_loading_progress is invalid. Received: " + tag);
            // No path from the case above reaches this label, because each of its branches ends in
            // return or throw. If the final throw were removed, a view_loading_progress view with
            // an unknown tag would fall through and be bound as ItemCustomerBinding.
            case R.layout.item_customer:
                viewBinder = ItemCustomerBinding.bind(view, mBindingComponent);
                break;
            case R.layout.activity_shopping_car:
                viewBinder = ShoppingCarBinding.bind(view, mBindingComponent);
                break;
            case R.layout.item_second_customer_head:
                viewBinder = ItemSecondCustomerHeadBinding.bind(view, mBindingComponent);
                break;
            case R.layout.layout_ticket_detail_qrcode:
                viewBinder = LayoutTicketDetailQrcodeBinding.bind(view, mBindingComponent);
                break;
            case R.layout.view_menu_site_select:
                viewBinder = ViewMenuSiteSelectBinding.bind(view, mBindingComponent);
                break;
            case R.layout.layout_ticket_detail_exchange:
                viewBinder = LayoutTicketDetailExchangeBinding.bind(view, mBindingComponent);
                break;
            case R.layout.activity_shopping_pay:
                viewBinder = ShoppingPayBinding.bind(view, mBindingComponent);
                break;
            case R.layout.activity_personal_info:
                viewBinder = ActivityPersonalInfoBinding.bind(view, mBindingComponent);
                break;
            case R.layout.activity_login:
                viewBinder = LoginActivityBinding.bindView(view, mBindingComponent);
                break;
            case R.layout.activity_add_passenger:
                viewBinder = ActivityAddPassengerBinding.bind(view, mBindingComponent);
                break;
            case R.layout.activity_main:
                viewBinder = MainActivityBinding.bindView(view, mBindingComponent);
                break;
            case R.layout.view_tip_shoppingcar:
                viewBinder = ViewTipShoppingcarBinding.bind(view, mBindingComponent);
                break;
            case R.layout.fragment_register:
                viewBinder = FragmentRegisterBinding.bindFragmentRegister(view, mBindingComponent);
                break;
            case R.layout.activity_cooperation:
                viewBinder = CooperationActivityBinding.bindView(view, mBindingComponent);
                break;
            case R.layout.activity_setting:
                viewBinder = SettingBinding.bind(view, mBindingComponent);
                break;
            // dialog_express, item_express and activity_shop_select_express are three ids with
            // three classes: DialogExpressBinding, ItemExpressBinding and
            // ShopSelectExpressBinding. Pick the case by the exact layout constant, not by the
            // shared word.
            case R.layout.dialog_express:
                viewBinder = DialogExpressBinding.bind(view, mBindingComponent);
                break;
            case R.layout.dialog_shop_confirm:
                viewBinder = DialogShopConfirmBinding.bind(view, mBindingComponent);
                break;
            case R.layout.item_ticket_evaluate:
                viewBinder = TicketEvaluateBinding.bind(view, mBindingComponent);
                break;
            // Last label before the switch closes. A layoutResId that matches none of the labels,
            // 0 included, skips the whole block with viewBinder still null.
            case R.layout.view_tip_nocoupon:
                viewBinder = ViewTipNocouponBinding.bind(view, mBindingComponent);
                break;
        }
        // Returns the binding built by the matched case, or null. For example,
        // getDataBinder(component, view, 0) returns null without touching view, because no label
        // equals 0 and nothing else assigns viewBinder.
        return viewBinder;
    }

    /**
     * Resolves a binding tag to a layout id, e.g. "layout/item_coupon_0" gives
     * R.layout.item_coupon. Matching is exact and case-sensitive. A tag with another folder prefix
     * or suffix is not recognised, except the one v21 entry below.
     */
    public int getLayoutId(String tag) {
        // A String switch calls hashCode on its operand and would throw NullPointerException on
        // null, so null is answered with 0 before the switch.
        if (tag == null) {
            // getLayoutId(null) therefore gives 0, and that 0 passed to getDataBinder gives null,
            // so on this path a missing tag ends as a null binding rather than an exception. Only
            // the view_loading_progress case reads the tag again and throws on null.
            return 0;
        }
        // Matching uses String.equals after a hash lookup. "layout/item_coupon_0" returns
        // R.layout.item_coupon, while "layout/item_coupon", "Layout/item_coupon_0" or the same
        // text with a trailing space each return 0. The trailing _0 is part of each literal and
        // must be included.
        switch (tag) {
            // Case order has no effect here either, and duplicate literals would not compile, so
            // each tag maps to one id. Two different tags may still map to the same id, as the
            // view_loading_progress entries below do.
            case "layout/activity_shopping_car_0":
                // Each case returns at once, so no break is needed. A case left without its return
                // would fall into the next label and give that label's id; here
                // activity_shopping_car's tag would resolve to R.layout.activity_shopping_pay.
                return R.layout.activity_shopping_car;
            case "layout/activity_shopping_pay_0":
                return R.layout.activity_shopping_pay;
            case "layout/layout_ticket_detail_passenger_0":
                return R.layout.layout_ticket_detail_passenger;
            case "layout/view_tip_nopassenger_0":
                return R.layout.view_tip_nopassenger;
            // Trace: this tag yields R.layout.fragment_shop_comment, and getDataBinder's case for
            // that id calls FragmentShopCommentBinding.bindFragmentShopComment, not bind.
            case "layout/fragment_shop_comment_0":
                return R.layout.fragment_shop_comment;
            case "layout/view_tip_offnet_0":
                return R.layout.view_tip_offnet;
            case "layout/activity_add_passenger_0":
                return R.layout.activity_add_passenger;
            case "layout/item_address_head_0":
                return R.layout.item_address_head;
            case "layout/fragment_commodity_0":
                return R.layout.fragment_commodity;
            case "layout/item_second_customer_head_0":
                return R.layout.item_second_customer_head;
            case "layout/activity_exchange_hot_ticket_list_0":
                return R.layout.activity_exchange_hot_ticket_list;
            // Tag for the item layout, leading to ShoppingCarBinding2.
            // "layout/activity_shopping_car_0" at the top of this switch leads to
            // ShoppingCarBinding instead, so mixing up the two tags binds a view with the class
            // made for the other layout.
            case "layout/item_shopping_car_0":
                return R.layout.item_shopping_car;
            case "layout/view_dialog_edit_0":
                return R.layout.view_dialog_edit;
            case "layout/activity_shopping_order_0":
                return R.layout.activity_shopping_order;
            case "layout/activity_ticket_order_0":
                return R.layout.activity_ticket_order;
            case "layout/item_my_ticket_0":
                return R.layout.item_my_ticket;
            case "layout/item_ticket_detail_passenger_0":
                return R.layout.item_ticket_detail_passenger;
            case "layout/activity_personal_info_0":
                return R.layout.activity_personal_info;
            case "layout/view_order_item_layout_0":
                return R.layout.view_order_item_layout;
            case "layout/item_ticket_buy_0":
                return R.layout.item_ticket_buy;
            case "layout/item_integral_head_0":
                return R.layout.item_integral_head;
            case "layout/activity_refund_result_0":
                return R.layout.activity_refund_result;
            case "layout/layout_ticket_detail_refund_0":
                return R.layout.layout_ticket_detail_refund;
            case "layout/activity_setting_0":
                return R.layout.activity_setting;
            case "layout/fragment_login_phone_0":
                return R.layout.fragment_login_phone;
            case "layout/item_qrcode_indicator_0":
                return R.layout.item_qrcode_indicator;
            case "layout/tab_ticket_info_0":
                return R.layout.tab_ticket_info;
            case "layout/activity_product_details_0":
                return R.layout.activity_product_details;
            case "layout/fragment_passenger_0":
                return R.layout.fragment_passenger;
            case "layout/view_tip_shoppingcar_0":
                return R.layout.view_tip_shoppingcar;
            case "layout/dialog_express_0":
                return R.layout.dialog_express;
            case "layout/layout_month_horizontal_0":
                return R.layout.layout_month_horizontal;
            case "layout/view_menu_site_select_0":
                return R.layout.view_menu_site_select;
            case "layout/layout_change_name_0":
                return R.layout.layout_change_name;
            case "layout/layout_coo_produce_type_0":
                return R.layout.layout_coo_produce_type;
            // This literal is not a prefix match for "layout/fragment_shop_details_0", nor is that
            // one for this; each tag returns its own id. Removing one entry would not redirect its
            // views to the other layout; they would resolve to 0 instead.
            case "layout/fragment_shop_details_x5_0":
                return R.layout.fragment_shop_details_x5;
            case "layout/fragment_html_0":
                return R.layout.fragment_html;
            case "layout/activity_cooperation_0":
                return R.layout.activity_cooperation;
            case "layout/item_tab_product_0":
                return R.layout.item_tab_product;
            case "layout/fragment_login_0":
                return R.layout.fragment_login;
            case "layout/tab_my_ticket_0":
                return R.layout.tab_my_ticket;
            case "layout/layout_ticket_detail_order_0":
                return R.layout.layout_ticket_detail_order;
            case "layout/item_commodity_0":
                return R.layout.item_commodity;
            case "layout/item_commodity_history_0":
                return R.layout.item_commodity_history;
            case "layout/tab_time_0":
                return R.layout.tab_time;
            case "layout/item_coupon_0":
                return R.layout.item_coupon;
            case "layout/fragment_integral_0":
                return R.layout.fragment_integral;
            case "layout/fragment_register_0":
                return R.layout.fragment_register;
            case "layout/item_ticket_evaluate_0":
                return R.layout.item_ticket_evaluate;
            case "layout/item_simple_list_0":
                return R.layout.item_simple_list;
            case "layout/item_discount_coupon_0":
                return R.layout.item_discount_coupon;
            case "layout/fragment_ticket_0":
                return R.layout.fragment_ticket;
            case "layout/item_second_customer_0":
                return R.layout.item_second_customer;
            case "layout/layout_ticket_detail_evaluate_0":
                return R.layout.layout_ticket_detail_evaluate;
            case "layout/activity_shop_select_express_0":
                return R.layout.activity_shop_select_express;
            // Whole-string matching keeps "layout/activity_base_0" and this longer literal apart.
            // Each returns its own id, and getDataBinder then binds ActivityBaseNoToolbarBinding
            // or ActivityBaseBinding.
            case "layout/activity_base_no_toolbar_0":
                return R.layout.activity_base_no_toolbar;
            case "layout/activity_chartered_boat_record_0":
                return R.layout.activity_chartered_boat_record;
            case "layout/layout_ticket_detail_exchange_0":
                return R.layout.layout_ticket_detail_exchange;
            case "layout/fragment_address_0":
                return R.layout.fragment_address;
            case "layout/item_customer_head_0":
                return R.layout.item_customer_head;
            case "layout/view_tip_noorder_0":
                return R.layout.view_tip_noorder;
            case "layout/fragment_add_address_0":
                return R.layout.fragment_add_address;
            case "layout/item_refund_passenger_0":
                return R.layout.item_refund_passenger;
            case "layout/view_tip_empty_0":
                return R.layout.view_tip_empty;
            case "layout/item_shop_order_product_0":
                return R.layout.item_shop_order_product;
            case "layout/view_submit_order_tips_0":
                return R.layout.view_submit_order_tips;
            // Both the v21 tag and the default tag of view_loading_progress resolve to the same
            // id. getDataBinder then tells the two variants apart by the tag itself. Dropping
            // either entry makes views inflated from that variant unresolvable.
            case "layout-v21/view_loading_progress_0":
                // A distinct id returned here would need its own case in getDataBinder; returning
                // the shared id lets one case handle both folders.
                return R.layout.view_loading_progress;
            case "layout/view_loading_progress_0":
                // The default-folder tag, which selects ViewLoadingProgressBindingImpl in
                // getDataBinder. If this literal and the one tested there ever differ, getLayoutId
                // still succeeds but getDataBinder then throws IllegalArgumentException for that
                // view.
                return R.layout.view_loading_progress;
            case "layout/fragment_login_password_0":
                return R.layout.fragment_login_password;
            case "layout/layout_ticket_detail_qrcode_0":
                return R.layout.layout_ticket_detail_qrcode;
            case "layout/activity_login_0":
                return R.layout.activity_login;
            case "layout/view_button_green_0":
                return R.layout.view_button_green;
            case "layout/item_express_0":
                return R.layout.item_express;
            case "layout/activity_base_0":
                return R.layout.activity_base;
            case "layout/item_customer_end_0":
                return R.layout.item_customer_end;
            case "layout/item_ship_flight_0":
                return R.layout.item_ship_flight;
            case "layout/view_offnetword_background_eeeeee_0":
                return R.layout.view_offnetword_background_eeeeee;
            case "layout/layout_picture_selector_0":
                return R.layout.layout_picture_selector;
            case "layout/activity_refund_rule_0":
                return R.layout.activity_refund_rule;
            case "layout/item_shop_product_comment_0":
                return R.layout.item_shop_product_comment;
            case "layout/layout_calendar_horizontal_0":
                return R.layout.layout_calendar_horizontal;
            // Trace: "layout/activity_main_0" returns R.layout.activity_main, and getDataBinder
            // then calls MainActivityBinding.bindView on the view.
            case "layout/activity_main_0":
                return R.layout.activity_main;
            case "layout/item_address_0":
                return R.layout.item_address;
            // A typo in a literal like this one compiles without complaint and only shows at run
            // time: the tag falls through to return 0, and getDataBinder returns null for that
            // view.
            case "layout/view_empty_background_eeeee_0":
                return R.layout.view_empty_background_eeeee;
            case "layout/activity_evaluate_0":
                return R.layout.activity_evaluate;
            case "layout/layout_ticket_detail_head_0":
                return R.layout.layout_ticket_detail_head;
            case "layout/dialog_shop_confirm_0":
                return R.layout.dialog_shop_confirm;
            case "layout/item_order_new_passenger_0":
                return R.layout.item_order_new_passenger;
            case "layout/activity_ticket_detail_0":
                return R.layout.activity_ticket_detail;
            case "layout/fragment_order_list_0":
                return R.layout.fragment_order_list;
            case "layout/fragment_shopping_0":
                return R.layout.fragment_shopping;
            case "layout/activity_order_evaluate_0":
                return R.layout.activity_order_evaluate;
            case "layout/tab_login_0":
                return R.layout.tab_login;
            case "layout/activity_chartered_ship_0":
                return R.layout.activity_chartered_ship;
            case "layout/view_tip_nocommit_0":
                return R.layout.view_tip_nocommit;
            case "layout/fragment_forget_password_0":
                return R.layout.fragment_forget_password;
            case "layout/item_chartered_boat_record_0":
                return R.layout.item_chartered_boat_record;
            case "layout/activity_buy_ticket_list_0":
                return R.layout.activity_buy_ticket_list;
            case "layout/activity_about_us_0":
                return R.layout.activity_about_us;
            case "layout/activity_ticket_pay_result_0":
                return R.layout.activity_ticket_pay_result;
            case "layout/activity_request_refund_0":
                return R.layout.activity_request_refund;
            case "layout/item_evaluate_picture_0":
                return R.layout.item_evaluate_picture;
            case "layout/layout_fail_loading_0":
                return R.layout.layout_fail_loading;
            case "layout/activity_exchange_ship_ticket_list_0":
                return R.layout.activity_exchange_ship_ticket_list;
            case "layout/item_shop_product_specification_0":
                return R.layout.item_shop_product_specification;
            case "layout/view_tip_nocoupon_0":
                return R.layout.view_tip_nocoupon;
            case "layout/fragment_personal_info_0":
                return R.layout.fragment_personal_info;
            case "layout/item_exchange_list_wharf_0":
                return R.layout.item_exchange_list_wharf;
            case "layout/layout_dialog_double_choice_0":
                return R.layout.layout_dialog_double_choice;
            case "layout/layout_hot_ship_0":
                return R.layout.layout_hot_ship;
            case "layout/view_shopping_commend_0":
                return R.layout.view_shopping_commend;
            case "layout/activity_chartered_boat_detail_0":
                return R.layout.activity_chartered_boat_detail;
            case "layout/tab_shopping_order_0":
                return R.layout.tab_shopping_order;
            case "layout/fragment_coupon_0":
                return R.layout.fragment_coupon;
            case "layout/item_shopping_order_0":
                return R.layout.item_shopping_order;
            case "layout/view_tip_noaddress_0":
                return R.layout.view_tip_noaddress;
            case "layout/view_camera_album_0":
                return R.layout.view_camera_album;
            case "layout/activity_order_detail_0":
                return R.layout.activity_order_detail;
            case "layout/activity_my_ticket_0":
                return R.layout.activity_my_ticket;
            case "layout/activity_agreement_0":
                return R.layout.activity_agreement;
            case "layout/activity_exchange_ship_ticket_0":
                return R.layout.activity_exchange_ship_ticket;
            case "layout/item_integral_0":
                return R.layout.item_integral;
            case "layout/activity_shop_comfirm_order_0":
                return R.layout.activity_shop_comfirm_order;
            case "layout/item_ticket_detail_qrcode_0":
                return R.layout.item_ticket_detail_qrcode;
            case "layout/layout_no_datas_0":
                return R.layout.layout_no_datas;
            case "layout/fragment_personal_0":
                return R.layout.fragment_personal;
            case "layout/fragment_my_ticket_list_0":
                return R.layout.fragment_my_ticket_list;
            case "layout/fragment_shop_details_0":
                return R.layout.fragment_shop_details;
            case "layout/activity_commodity_search_0":
                return R.layout.activity_commodity_search;
            case "layout/item_customer_0":
                return R.layout.item_customer;
            case "layout/layout_show_progress_0":
                return R.layout.layout_show_progress;
            case "layout/fragment_market_0":
                return R.layout.fragment_market;
            case "layout/activity_shop_pay_result_0":
                return R.layout.activity_shop_pay_result;
            case "layout/activity_select_discount_0":
                return R.layout.activity_select_discount;
            case "layout/layout_ticket_detail_pay_0":
                // Last entry. A tag that is not exactly one of the literals above leaves the
                // switch and reaches the return 0 below; this method reports an unknown tag only
                // that way and never throws.
                return R.layout.layout_ticket_detail_pay;
        }
        // 0 means no known tag. Resource ids are never 0, so getDataBinder has no case for it and
        // returns null.
        return 0;
    }

    /**
     * Names a BR id for DataBindingUtil.convertBrIdToString. No layout declares a variable, so the
     * only id is 0, "_all"; any other id gives null.
     */
    public String convertBrIdToString(int id) {
        // No table is consulted: convertBrIdToString(0) gives "_all", while 1, -1 or
        // Integer.MAX_VALUE give null. A caller that prints the result for any id other than 0
        // must allow for null.
        return id == 0 ? "_all" : null;
    }
}
