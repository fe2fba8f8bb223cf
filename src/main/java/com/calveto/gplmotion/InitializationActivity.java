/*
 * Downloads the reference data a field user needs, one list at a time, while a column of status
 * lines grows on screen, and then opens the dashboard. onCreate starts the chain with the product
 * request. Each request task reports back through serverResponse, which matches the reply by
 * request ID, writes a count into the newest status line and sends the next request, so at most
 * one request is in flight at a time. The user role read from SharedPrefManager picks the branch:
 * surveyors and surveyor team leaders skip chemists, doctors and the later product-type lists.
 * Shared state is the current status TextView, the cancel flag set from the back dialog, and
 * whether the screen came from login, which decides whether the dashboard is started and whether
 * cancelling logs the user out.
 */
package com.calveto.gplmotion;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calveto.request.GetSurveySiteListRequest;
import com.calveto.requesttask.GetAccompanyListTask;
import com.calveto.requesttask.GetChemistListTask;
import com.calveto.requesttask.GetCompetitorProductsTask;
import com.calveto.requesttask.GetCompetitorsTask;
import com.calveto.requesttask.GetDepotListTask;
import com.calveto.requesttask.GetDoctorListTask;
import com.calveto.requesttask.GetInstituteDepartmentsTask;
import com.calveto.requesttask.GetInstituteListTask;
import com.calveto.requesttask.GetNewSampleProductListTask;
import com.calveto.requesttask.GetPPMProductListTask;
import com.calveto.requesttask.GetPrescriptionCampaignListTask;
import com.calveto.requesttask.GetProductBrandListTask;
import com.calveto.requesttask.GetProductListTask;
import com.calveto.requesttask.GetPromotionalProductListTask;
import com.calveto.requesttask.GetSampleProductListTask;
import com.calveto.requesttask.GetSpecialityBrandMatrixListTask;
import com.calveto.requesttask.GetSurveySiteListTask;
import com.calveto.requesttask.GetVisitableInstituteListTask;
import com.calveto.requesttask.ResponseObject;
import com.calveto.requesttask.ServerResponseListener;
import com.calveto.response.GetAccompanyListResponse;
import com.calveto.response.GetChemistListResponse;
import com.calveto.response.GetCompetitorProductsResponse;
import com.calveto.response.GetCompetitorsResponse;
import com.calveto.response.GetDepotListResponse;
import com.calveto.response.GetDoctorListResponse;
import com.calveto.response.GetInstituteDepartmentsResponse;
import com.calveto.response.GetInstituteListResponse;
import com.calveto.response.GetNewSampleProductListResponse;
import com.calveto.response.GetPrescriptionCampaignListResponse;
import com.calveto.response.GetProductBrandListResponse;
import com.calveto.response.GetProductListResponse;
import com.calveto.response.GetPromotionalProductListResponse;
import com.calveto.response.GetSampleProductListResponse;
import com.calveto.response.GetSpecialityBrandMatrixListResponse;
import com.calveto.response.GetSurveySiteListResponse;
import com.calveto.response.GetVisitableInstituteListResponse;
import com.calveto.utils.Messages;
import com.calveto.utils.UserRole;

/**
 * @class InitializationActivity
 * @descr Shows the initial data download progress and then opens the dashboard
 **/

public class InitializationActivity extends BizMotionActionBarActivity implements
        ServerResponseListener {
    /**
     * Column that gets one status line per download step. Lines are only added, never removed, so
     * earlier results stay visible under the newer ones.
     */
    private LinearLayout mainLayout;
    /**
     * The line added by the latest send step. serverResponse writes the count into it, which lands
     * on the right line because each reply arrives before the next step adds a new line.
     */
    private TextView currentText;
    /**
     * Set by YES in the back dialog. Once it is true, serverResponse ignores every reply, so no
     * further request is sent and the dashboard is not opened.
     */
    private boolean isCanceled = false;
    /**
     * Defaults to true. It decides in startDashboard whether the dashboard is opened, and in
     * onBackPressed whether cancelling clears the login state.
     */
    private boolean isFromLogin = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_initialization);
        // With no extras at all the default true is kept. If extras exist but lack IS_FROM_LOGIN,
        // Bundle.getBoolean returns false.
        if(getIntent().getExtras() != null){
            isFromLogin = getIntent().getExtras().getBoolean("IS_FROM_LOGIN");
        }
        mainLayout = (LinearLayout) findViewById(R.id.status_ll);
        // Blinking starts before the first request, so the downloading label pulses for the whole
        // chain.
        blink();

        // Only the first request is sent here; every later one is triggered from serverResponse.
        sendProductRequest();
    }

    /**
     * @method sendProductRequest
     * @descr Send Product Request to the server
     **/

    private void sendProductRequest() {
        // Each step makes a new status line and keeps it in currentText so the reply can overwrite
        // it, for example with "25 Products have been downloaded.".
        currentText = getTextView("Downloading product list.");
        mainLayout.addView(currentText);
        // The reply comes back to serverResponse carrying GET_PRODUCTS_REQUEST as its request ID,
        // which selects the first branch there.
        GetProductListTask mTask = new GetProductListTask(this, this, null);
        mTask.setDialogShow(false);
        mTask.execute();

    }

    /**
     * @method sendChemistsRequest
     * @descr Send Chemist Request to server
     **/

    private void sendChemistsRequest() {
        // Only reached for roles other than surveyor and surveyor team leader, after a successful
        // product reply.
        currentText = getTextView("Downloading chemist list.");
        mainLayout.addView(currentText);
        GetChemistListTask mTask = new GetChemistListTask(this, this, null);
        mTask.setDialogShow(false);
        mTask.execute();
    }

    /**
     * Reached from the campaign reply or the institute-department reply, even when those replies
     * failed. Surveyor and surveyor team leader finish the chain here. Other roles go on to
     * doctors, then visitable institutes, new sample, PPM, brand and speciality matrix lists.
     */
    private void sendDoctorList() {
        String strUserRoll = SharedPrefManager.getInstance().getUserRoll(this);
        if (UserRole.SURVEYOR.getName().equals(strUserRoll)
                || UserRole.SURVEYOR_TEAM_LEADER.getName().equals(strUserRoll)) {
            // for surveyor roll
            startDashboard();
        } else {
            currentText = getTextView("Downloading doctor list.");
            mainLayout.addView(currentText);
            GetDoctorListTask mTask = new GetDoctorListTask(this, this, "");
            mTask.setDialogShow(false);
            mTask.execute();
        }
    }

    /**
     * @method getVisitableInstituteList
     * @descr Send Visitable Institute List Request to the server
     **/

    private void getVisitableInstituteList() {
        // Reached after the doctor reply whatever its outcome, so a failed doctor download does
        // not stop the chain.
        currentText = getTextView("Downloading Visitable Institute List.");
        mainLayout.addView(currentText);
        GetVisitableInstituteListTask mTask = new GetVisitableInstituteListTask(this, this);
        mTask.setDialogShow(false);
        mTask.execute();
    }

    /**
     * @method sendCompetitorsList
     * @descr Send Competitor Request to the server
     **/

    private void sendCompetitorsList() {
        // Reached either straight from the product reply for the two surveyor roles, or after the
        // chemist reply for everyone else.
        currentText = getTextView("Downloading competitors list.");
        mainLayout.addView(currentText);
        GetCompetitorsTask mTask = new GetCompetitorsTask(this, this, null);
        mTask.setDialogShow(false);
        mTask.execute();
    }

    /**
     * @method sendCompetitorProductsList
     * @param pageCount
     * @param recordPerPage
     * @descr Send Competitor Products Request to the server; the paging
     * arguments are not passed on to the request
     **/

    private void sendCompetitorProductsList(int pageCount, int recordPerPage) {
        currentText = getTextView("Downloading competitor products list.");
        mainLayout.addView(currentText);
        GetCompetitorProductsTask mTask = new GetCompetitorProductsTask(this, this, null);
        mTask.setDialogShow(false);
        mTask.execute();
    }

    /**
     * @method sendInstitudeListRequest
     * @descr Send Institute List Request to the server
     **/
    private void sendInstitudeListRequest() {
        // Follows a successful competitor-products reply. On success its own reply leads to the
        // depot list.
        currentText = getTextView("Downloading institute list.");
        mainLayout.addView(currentText);
        GetInstituteListTask mTask = new GetInstituteListTask(this, this, null);
        mTask.setDialogShow(false);
        mTask.execute();
    }

    /**
     * @method sendDepotListRequest
     * @descr Send depot List Request to the server
     **/
    private void sendDepotListRequest() {
        currentText = getTextView("Downloading depot list.");
        mainLayout.addView(currentText);
        GetDepotListTask mTask = new GetDepotListTask(this, this, null);
        mTask.setDialogShow(false);
        mTask.execute();
    }

    /**
     * The survey site list is fetched for every role. Unlike most steps, it builds its request
     * object from this activity before creating the task.
     */
    private void sendSurveySiteListRequest() {
        currentText = getTextView("Downloading Survey Site list.");
        mainLayout.addView(currentText);
        GetSurveySiteListRequest request =  new GetSurveySiteListRequest(this);
        GetSurveySiteListTask mTask = new GetSurveySiteListTask(this, this, request);
        mTask.setDialogShow(false);
        mTask.execute();
    }

    /**
     * @method sendSampleProductListRequest
     * @descr Send sample product List Request to the server
     **/
    private void sendSampleProductListRequest() {
        // Follows the survey site reply. Its reply leads to the promotional product list.
        currentText = getTextView("Downloading sample product.");
        mainLayout.addView(currentText);
        GetSampleProductListTask mTask = new GetSampleProductListTask(this, this, null);
        mTask.setDialogShow(false);
        mTask.execute();
    }

    /**
     * @method sendPromotionalProductListRequest
     * @descr Send sendPromotionalProductListRequest Request to the server
     **/
    private void sendPromotionalProductListRequest() {
        // Its reply is where the role splits again. Only the plain surveyor role goes to institute
        // departments; team leaders and other roles go to accompany.
        currentText = getTextView("Downloading promotional product.");
        mainLayout.addView(currentText);
        GetPromotionalProductListTask mTask = new GetPromotionalProductListTask(this, this, null);
        mTask.setDialogShow(false);
        mTask.execute();
    }

    /**
     * @method sendAccompanyListRequest
     * @descr Send AccompanyList Request to the server
     **/
    private void sendAccompanyListRequest() {
        // The accompany reply always moves on to the campaign list, even if the call failed or
        // returned a non-zero status code.
        currentText = getTextView("Downloading accompany.");
        mainLayout.addView(currentText);
        GetAccompanyListTask mTask = new GetAccompanyListTask(this, this, null);
        mTask.setDialogShow(false);
        mTask.execute();
    }

    /**
     * @method sendInstituteDeptRequest
     * @descr Send InstituteDeptRequest to the server
     **/
    private void sendInstituteDeptRequest() {
        // Only reached for the plain surveyor role. Its reply goes to sendDoctorList, which then
        // opens the dashboard for that role.
        currentText = getTextView("Downloading institute department.");
        mainLayout.addView(currentText);
        GetInstituteDepartmentsTask mTask = new GetInstituteDepartmentsTask(this, this, null);
        mTask.setDialogShow(false);
        mTask.execute();
    }

    /**
     * @method sendCampaignRequest
     * @descr Send CampaignRequest to the server
     **/
    private void sendCampaignRequest() {
        // Its reply always leads to sendDoctorList, whatever its status.
        currentText = getTextView("Downloading prescription campaign list.");
        mainLayout.addView(currentText);
        GetPrescriptionCampaignListTask mTask = new GetPrescriptionCampaignListTask(this, this);
        mTask.setDialogShow(false);
        mTask.execute();
    }

    private void sendNewSampleProductListRequest() {
        currentText = getTextView("Downloading new sample product.");
        mainLayout.addView(currentText);
        // Passed as the fourth task argument. This step and the PPM step differ only in this type
        // string, the task class and the status text.
        String productType = "SAMPLE";
        GetNewSampleProductListTask mTask = new GetNewSampleProductListTask(this, this, null,
                productType);
        mTask.setDialogShow(false);
        mTask.execute();
    }

    private void sendPPMProductListRequest() {
        // Shown to the user as gift products. The reply is read in serverResponse as a
        // GetNewSampleProductListResponse, the same type as the new sample reply.
        currentText = getTextView("Downloading new Gift product.");
        mainLayout.addView(currentText);
        String productType = "PPM";
        GetPPMProductListTask mTask = new GetPPMProductListTask(this, this, null, productType);
        mTask.setDialogShow(false);
        mTask.execute();
    }

    /**
     * Follows the PPM reply. Its reply leads to the speciality brand matrix, the last download for
     * non-surveyor roles.
     */
    private void sendProductBrandListRequest() {
        currentText = getTextView("Downloading new product brand.");
        mainLayout.addView(currentText);
        GetProductBrandListTask mTask = new GetProductBrandListTask(this, this);
        mTask.setDialogShow(false);
        mTask.execute();
    }

    /**
     * Last step for roles other than surveyor and team leader; a successful reply opens the
     * dashboard.
     */
    private void sendSpecialityProductBrandMatrixListRequest(){
        currentText = getTextView("Downloading Speciality Wise Product Brand Matrix.");
        mainLayout.addView(currentText);
        GetSpecialityBrandMatrixListTask sTask = new
                GetSpecialityBrandMatrixListTask(this, this);
        sTask.setDialogShow(false);
        sTask.execute();
    }

    /**
     * Builds one status line in black bold text. It sets no layout params, so the LinearLayout
     * gives it its default ones when it is added.
     */
    private TextView getTextView(String text) {
        TextView tv = new TextView(this);
        tv.setText(text);
        tv.setTextColor(Color.BLACK);
        tv.setTypeface(Typeface.DEFAULT_BOLD);
        return tv;
    }

    /**
     * Dispatches each reply by request ID. Most branches follow one pattern: a false getStatus
     * sends nothing more, so the chain stops with the last status line. Status code 0 shows the
     * count (a null list counts as 0) and sends the next request. Any other code shows the
     * server's status message in a warning alert and sends nothing more. The doctor, accompany,
     * campaign and institute-department branches send the next request after the check, whatever
     * the outcome.
     */
    @Override
    public void serverResponse(ResponseObject resObj) {
        // Checked first so that a reply arriving after the user confirmed cancel neither updates
        // the screen nor starts another request.
        if (isCanceled)
            return;

        if (resObj.getRequestID() == GetProductListTask.GET_PRODUCTS_REQUEST) {
            if (resObj.getStatus()) {
                GetProductListResponse res = (GetProductListResponse) resObj.getData();
                if (res.getStatusCode() == 0) {
                    // A null product list shows "0 Products have been downloaded.", and a list of
                    // 25 shows "25 Products have been downloaded.".
                    currentText.setText(((res.getProducts() != null) ? res.getProducts().size()
                            : 0)
                            + " Products have been downloaded.");

                    // Both surveyor roles skip chemists and go straight to competitors; all other
                    // roles download chemists first.
                    String strUserRoll = SharedPrefManager.getInstance().getUserRoll(this);
                    if (UserRole.SURVEYOR.getName().equals(strUserRoll)
                            || UserRole.SURVEYOR_TEAM_LEADER.getName().equals(strUserRoll)) {
                        // for surveyor roll
                        sendCompetitorsList();
                    } else {
                        sendChemistsRequest();
                    }
                } else {
                    // The chain stops here: no next request is sent, and the alert text is the
                    // server's own status message.
                    showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), true);
                }
            }
        } else if (resObj.getRequestID() == GetChemistListTask.GET_CHEMISTS_REQUEST) {
            if (resObj.getStatus()) {
                GetChemistListResponse res = (GetChemistListResponse) resObj.getData();
                if (res.getStatusCode() == 0) {
                    currentText.setText(((res.getChemists() != null) ? res.getChemists().size() : 0)
                            + " Chemists have been downloaded.");
                    sendCompetitorsList();
                } else {
                    showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), true);
                }
            }
        } else if (resObj.getRequestID() == GetDoctorListTask.GET_DOCTORS_REQUEST) {
            if (resObj.getStatus()) {
                GetDoctorListResponse res = (GetDoctorListResponse) resObj.getData();
                if (res.getStatusCode() == 0) {
                    currentText
                            .setText(((res.getDoctors() != null) ? res.getDoctors().size() : 0)
                                    + " Doctor have been downloaded.");

                } else {
                    showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), true);
                }
            }
            // Called outside the status check, so it runs after success, after a failed call, and
            // right after the warning alert for a non-zero code.
            getVisitableInstituteList();
        } else if (resObj.getRequestID() == GetVisitableInstituteListTask.TASK_ID) {
            if (resObj.getStatus()) {
                GetVisitableInstituteListResponse res = (GetVisitableInstituteListResponse) resObj.getData();
                if (res.getStatusCode() == 0) {
                    currentText
                            .setText(((res.getVisitableInstituteBeanList() != null) ? res.getVisitableInstituteBeanList().size() : 0)
                                    + " Visitable Institutes have been downloaded.");
                    // From here the non-surveyor chain continues with the product-type lists and
                    // ends at the speciality matrix.
                    sendNewSampleProductListRequest();
                } else {
                    showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), true);
                }
            }
        } else if (resObj.getRequestID() == GetCompetitorsTask.GET_COMPETITORS_REQUEST) {
            if (resObj.getStatus()) {
                GetCompetitorsResponse res = (GetCompetitorsResponse) resObj.getData();
                if (res.getStatusCode() == 0) {
                    currentText.setText(((res.getCompetitors() != null) ? res.getCompetitors()
                            .size() : 0) + " Competitors have been downloaded.");
                    sendCompetitorProductsList(0, 1000);
                } else {
                    showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), true);
                }
            }
        } else if (resObj.getRequestID() == GetCompetitorProductsTask.GET_COMPETITOR_PRODUCTS_REQUEST) {
            if (resObj.getStatus()) {
                GetCompetitorProductsResponse res = (GetCompetitorProductsResponse) resObj.getData();
                if (res.getStatusCode() == 0) {
                    currentText.setText(((res.getCompetitorProducts() != null) ? res
                            .getCompetitorProducts().size() : 0)
                            + " Competitor products have been downloaded.");

                    sendInstitudeListRequest();
                } else {
                    showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), true);
                }
            }
        } else if (resObj.getRequestID() == GetInstituteListTask.GET_INSTITUDE_LIST_REQUEST) {
            if (resObj.getStatus()) {
                GetInstituteListResponse res = (GetInstituteListResponse) resObj.getData();
                if (res.getStatusCode() == 0) {
                    // Same count display as the other branches, written as an explicit null check.
                    if (res.getInstituteList() == null) {
                        currentText.setText("0 Institute have been downloaded.");
                    } else {
                        currentText.setText(res.getInstituteList().size()
                                + " Institute have been downloaded.");
                    }
                    sendDepotListRequest();
                } else {
                    showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), true);
                }
            }
        } else if (resObj.getRequestID() == GetDepotListTask.GET_DEPOT_LIST_REQUEST) {
            if (resObj.getStatus()) {
                GetDepotListResponse res = (GetDepotListResponse) resObj.getData();
                if (res.getStatusCode() == 0) {
                    currentText.setText(((res.getDepotList() != null) ? res.getDepotList().size()
                            : 0) + " Depot have been downloaded.");

                    // Survey sites follow depots for every role, surveyor or not.
                    sendSurveySiteListRequest();

                } else {
                    showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), true);
                }
            }
        } else if (resObj.getRequestID() == GetSurveySiteListTask.TASK_ID) {
            if (resObj.getStatus()) {
                GetSurveySiteListResponse res = (GetSurveySiteListResponse) resObj.getData();
                if (res.getStatusCode() == 0) {
                    currentText.setText(((res.getSurveySiteList() != null) ? res.getSurveySiteList().size()
                        : 0) + " Survey Sites been downloaded.");
                    sendSampleProductListRequest();

                } else {
                    showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), true);
                }
            }
        } else if (resObj.getRequestID() == GetSampleProductListTask.GET_SAMPLE_PRODUCT_LIST_REQUEST) {
            if (resObj.getStatus()) {
                GetSampleProductListResponse res = (GetSampleProductListResponse) resObj.getData();
                if (res.getStatusCode() == 0) {
                    if (res.getSampleProducts() == null) {
                        currentText.setText("0 Sample product have been downloaded.");
                    } else {
                        currentText.setText(res.getSampleProducts().size()
                                + " Sample product have been downloaded.");
                    }

                    sendPromotionalProductListRequest();
                } else {
                    showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), true);
                }
            }
        } else if (resObj.getRequestID() == GetNewSampleProductListTask.GET_NEW_SAMPLE_PRODUCT_LIST_REQUEST) {
            if (resObj.getStatus()) {
                GetNewSampleProductListResponse res = (GetNewSampleProductListResponse) resObj
                        .getData();
                if (res.getStatusCode() == 0) {
                    if (res.getSampleProducts() == null) {
                        currentText.setText("0 New Sample product have been downloaded.");
                    } else {
                        currentText.setText(res.getSampleProducts().size()
                                + " New Sample product have been downloaded.");
                    }

                    sendPPMProductListRequest();
                } else {
                    showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), true);
                }
            }
        } else if (resObj.getRequestID() == GetPPMProductListTask.GET_PPM_PRODUCT_LIST_REQUEST) {
            if (resObj.getStatus()) {
                // The PPM reply is cast to the new-sample response type, so its item count comes
                // from getSampleProducts.
                GetNewSampleProductListResponse res = (GetNewSampleProductListResponse) resObj
                        .getData();
                if (res.getStatusCode() == 0) {
                    if (res.getSampleProducts() == null) {
                        currentText.setText("0 Gift product have been downloaded.");
                    } else {
                        currentText.setText(res.getSampleProducts().size()
                                + " Gift product have been downloaded.");
                    }

                    sendProductBrandListRequest();
                } else {
                    showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), true);
                }
            }
        } else if (resObj.getRequestID() == GetProductBrandListTask.GET_PRODUCT_BRAND_LIST_REQUEST) {
            if (resObj.getStatus()) {
                GetProductBrandListResponse res = (GetProductBrandListResponse) resObj
                        .getData();
                if (res.getStatusCode() == 0) {
                    if (res.getProductBrandList() == null) {
                        currentText.setText("0 Product Brand have been downloaded.");
                    } else {
                        currentText.setText(res.getProductBrandList().size()
                                + " Product Brand have been downloaded.");
                    }

                    sendSpecialityProductBrandMatrixListRequest();
                } else {
                    showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), true);
                }
            }
        } else if (resObj.getRequestID() == GetSpecialityBrandMatrixListTask.
                GET_SPECIALITY_BRAND_LIST_REQUEST) {
            if (resObj.getStatus()) {
                GetSpecialityBrandMatrixListResponse res = (GetSpecialityBrandMatrixListResponse)
                        resObj.getData();
                if (res.getStatusCode() == 0) {
                    if (res.getSpecialityBrandMatrixList() == null) {
                        currentText.setText("0 Speciality wise Product Brand have been downloaded.");
                    } else {
                        currentText.setText(res.getSpecialityBrandMatrixList().size()
                                + " Speciality wise Product Brand have been downloaded.");
                    }

                    // Final step for the non-surveyor path; surveyor roles reach startDashboard
                    // through sendDoctorList instead.
                    startDashboard();
                } else {
                    showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), true);
                }
            }
        } else if (resObj.getRequestID() == GetPromotionalProductListTask.GET_PROMOTIONAL_PRODUCT_LIST_REQUEST) {
            if (resObj.getStatus()) {
                GetPromotionalProductListResponse res = (GetPromotionalProductListResponse) resObj
                        .getData();
                if (res.getStatusCode() == 0) {
                    currentText.setText(((res.getPromotionalProducts() != null) ? res
                            .getPromotionalProducts().size() : 0)
                            + " Promotional product have been downloaded.");

                    String strUserRoll = SharedPrefManager.getInstance().getUserRoll(this);
                    // Only SURVEYOR is tested here, unlike the two-role checks elsewhere. A
                    // surveyor team leader therefore takes the accompany and campaign path before
                    // sendDoctorList ends the chain.
                    if (UserRole.SURVEYOR.getName().equals(strUserRoll)) {
                        sendInstituteDeptRequest();
                    } else {
                        sendAccompanyListRequest();
                    }
                } else {
                    showAlertMessage(Messages.ALERT_TITLE_WARNING, res.getStatusMsg(), true);
                }
            }
        } else if (resObj.getRequestID() == GetAccompanyListTask.GET_ACCOMPANY_LIST_REQUEST) {
            if (resObj.getStatus()) {
                GetAccompanyListResponse res = (GetAccompanyListResponse) resObj.getData();
                if (res.getStatusCode() == 0) {
                    currentText.setText(((res.getAccompanyList() != null) ? res.getAccompanyList()
                            .size() : 0) + " Accompany have been downloaded.");

                }
            }
            // Runs outside the status checks, so a failed or rejected accompany reply still moves
            // on. Non-zero codes show no alert in this branch.
            sendCampaignRequest();
        } else if (resObj.getRequestID() == GetPrescriptionCampaignListTask.GET_PRES_CAPAIGN_LIST_REQUEST) {
            if (resObj.getStatus()) {
                GetPrescriptionCampaignListResponse res = (GetPrescriptionCampaignListResponse) resObj
                        .getData();
                if (res.getStatusCode() == 0) {
                    currentText.setText(((res.getPrescriptionCampaignList() != null) ? res
                            .getPrescriptionCampaignList().size() : 0)
                            + " Prescription campaign have been downloaded.");
                }
            }
            // Runs whatever the campaign reply was. The role check inside sendDoctorList then
            // chooses between the doctor list and the dashboard.
            sendDoctorList();
        } else if (resObj.getRequestID() == GetInstituteDepartmentsTask.GET_INSTITUDE_DEPT_REQUEST) {
            if (resObj.getStatus()) {
                GetInstituteDepartmentsResponse res = (GetInstituteDepartmentsResponse) resObj
                        .getData();
                if (res.getStatusCode() == 0) {
                    currentText.setText(((res.getInstituteDepartments() != null) ? res
                            .getInstituteDepartments().size() : 0)
                            + " Institute department have been downloaded.");
                }
            }
            // Runs whatever the department reply was. For the plain surveyor who reaches this
            // branch, sendDoctorList opens the dashboard.
            sendDoctorList();
        }
    }

    /**
     * Toggles downloading_tv between visible and invisible every 1000 ms until the screen
     * finishes. The sleep runs on a worker thread so the UI thread is not held. The Handler is
     * created on the UI thread, so the posted view change runs there, where views may be touched.
     */
    private void blink() {

        // Created here on the UI thread, so it posts to the UI thread's queue. Each recursive call
        // also runs on the UI thread, which keeps that true.
        final Handler handler = new Handler();
        // Each cycle starts a new thread that only sleeps and posts once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final int timeToBlink = 1000;
                try {
                    // An interrupted sleep is swallowed, so that cycle just toggles early.
                    Thread.sleep(timeToBlink);
                } catch (Exception e) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A finished screen stops the cycle, so no thread outlives it.
                        if (isFinishing()) return;
                        TextView txt = (TextView) findViewById(R.id.downloading_tv);
                        if (txt.getVisibility() == View.VISIBLE) {
                            txt.setVisibility(View.INVISIBLE);
                        } else {
                            txt.setVisibility(View.VISIBLE);
                        }

                        // Schedules the next toggle. The chain of threads ends only when the
                        // finishing check above returns.
                        blink();
                    }
                });
            }
        }).start();

    }

    void startDashboard() {
        // The downloaded flag is set before navigation, on both the login and the non-login path.
        SharedPrefManager.getInstance().setIsDataDownloaded(this, true);
        // Only a start from login opens the dashboard, with CLEAR_TOP and NEW_TASK set on the
        // intent. Otherwise finishing just returns to the screen beneath this one.
        if(isFromLogin){
            Intent dbIntent = new Intent(InitializationActivity.this, DashboardActivity.class);
            dbIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            dbIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(dbIntent);
        }
        // Finishing also stops the blink loop at its next tick through the isFinishing check.
        finish();
    }

    /**
     * Back does not close the screen directly. super is not called, so only YES in this dialog
     * cancels the download.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Confirm");
        builder.setMessage("Are you want to cancel downloading?");
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Set before finish so any reply still in flight is ignored by serverResponse.
                isCanceled = true;
                // When the screen came from login, cancelling also clears the logged-in flag and
                // the token, leaving the app logged out.
                if(isFromLogin) {
                    SharedPrefManager.getInstance().setIsLogedIn(InitializationActivity.this, false);
                    SharedPrefManager.getInstance().saveTokenID(InitializationActivity.this, null);
                }
                dialog.dismiss();
                finish();
            }
        });

        // NO only closes the dialog; the running request and the blink loop carry on.
        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

}
