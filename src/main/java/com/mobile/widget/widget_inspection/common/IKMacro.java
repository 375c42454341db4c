/*
 * Shared constants for the inspection module: two URL scheme prefixes, server paths that all begin
 * with "/pangu/", two popup direction codes and three list-query codes. The paths carry no scheme
 * or host. The scheme prefixes end in "://", so a host can follow them directly and a path can
 * follow the host. Every member is static, so it is read through the class name and no instance is
 * needed.
 */
package com.mobile.widget.widget_inspection.common;

public class IKMacro {
    //xpopup show direction
    public static int CI_XPOPUP_SHOW_DIRECTION_TOP = 1;
    public static int CI_XPOPUP_SHOW_DIRECTION_BOTTOM = 2;


    /**
     * http or https
     */
    public static final String HTTP_TYPE = "http://";
    public static final String HTTPS_TYPE = "https://";

    /**
     * add a inspection
     */
    public static final String ADD_INSPECTION_INFO = "/pangu/inspection/addInspectionInfo";

    /**
     * query the inspection config info
     */
    public static final String QUERY_INSPECTION_INFO = "/pangu/inspectionConfig/queryInspectionInfo";

    /**
     * upload file list
     */
    public static final String UPLOAD_FILE_LIST = "/pangu/fileStorage/batchUpload";

    /**
     * query flow status
     */
    public static final String QUERY_WAIT_TASK = "/pangu/workflowSearch/queryWaitTask";
    /**
     * These three paths and QUERY_WAIT_TASK share the "/pangu/workflowSearch/" prefix and differ
     * only in the final segment.
     */
    public static final String QUERY_REQUEST_TASK = "/pangu/workflowSearch/queryMyStartedTask";
    public static final String QUERY_DONE_TASK = "/pangu/workflowSearch/queryMyPartakeTask";
    public static final String QUERY_HIS_TASK = "/pangu/workflowSearch/queryHisTaskByProcess";

    /**
     * INSPECTION_PROCESS below holds this same path string, so both constants address the same
     * endpoint.
     */
    public static final String INSPECTION_HANDLE_PROCESS = "/pangu/inspection/handleProcess";

    /**
     * get
     */
    public static final String QUERY_INSPECTION_DETAIL = "/pangu/inspection/getDetailByInspectionId";
    public static final String INSPECTION_GET_USERS = "/pangu/auth/user/getAllUsers";
    public static final String INSPECTION_GET_USER_PHONE = "/pangu/auth/authExportCtrl/exportUserExtendInfo";

    /**
     * query dictionary values by tag
     */
    public static final String QUERY_DICT_VALUES_BY_TAG = "/pangu/setting/dictController/getDictValuesByTag";


    /**
     * inspection process
     */
    public static final String INSPECTION_PROCESS = "/pangu/inspection/handleProcess";


    /**
     * The three list-query codes run consecutively from 0 to 2, so they are distinct.
     */
    public static final int INSPECTION_QUERY_ASSIGNLIST = 0; //待接单，待派单
    public static final int INSPECTION_QUERY_PROCESSLIST = 1; //待处理，待评价，知被驳回
    public static final int INSPECTION_QUERY_MYLIST = 2; //已完成，已办结
}
