package com.weldazo.hrstudio.utils;

import unnamed.UrlBuilder;

/**
 * Holds relative endpoint paths, and getServerURL chooses between the two base URLs. Paths ending
 * in '=' or '?' take a value or query from the caller, and paths ending in '/' take a trailing
 * segment.
 */
public class ServerParams {
    //ssl서버
    public static final String APP_SERVER_URL_DEBUG = "https://api-dev.server.example:8010/";//테스트서버 ssl
    public static final String APP_SERVER_URL_RELEASE = "https://api.server.example:9010/";

    //URL TYPE
    public static final String APP_INIT_URL = UrlBuilder.build(new StringBuilder(), "common/ver?lang=ko&corpId=");

    /**
     * Types I, N, T and B share one path, and only the calling code tells the login types apart. A
     * path change must be made in all four.
     */
    public static final String APP_LOGIN_URL_TYPE_I = UrlBuilder.build(new StringBuilder(), "common/login?lang=ko&corpId="); //어플리케이션 자동로그인 요청하는 타입

    public static final String APP_LOGIN_URL_TYPE_N = UrlBuilder.build(new StringBuilder(), "common/login?lang=ko&corpId="); //어플리케이션 로그인 요청하는 타입

    public static final String APP_LOGIN_URL_TYPE_T = UrlBuilder.build(new StringBuilder(), "common/login?lang=ko&corpId=");  //어플리케이션 자동로그인 요청하는 타입


    public static final String APP_LOGIN_URL_TYPE_B = UrlBuilder.build(new StringBuilder(), "common/login?lang=ko&corpId=");  //비밀번호 발급인 아이디 조회하여 id:password 리스트를 응답처리하기위한 요청 타입

    public static final String APP_USET_INFO = UrlBuilder.build(new StringBuilder(), "common/refuser/"); //사용자 정보 조회 및 수정 요청

    public static final String DUPLICATE_ID = UrlBuilder.build(new StringBuilder(), "common/usercheckid?UserId="); //ID중복 체크 API

    public static final String APP_CHANGE_ID = UrlBuilder.build(new StringBuilder(), "mobile/se10/useridupdate/"); //ID수정 API

    public static final String APP_SEND_AUTH = UrlBuilder.build(new StringBuilder(), "common/logincheck/requestauth?lang=ko&corpId="); //비밀번호 변경, 아이디 찾기 인증번호 요청 API

    public static final String APP_CHANGE_PHONENUMBER = UrlBuilder.build(new StringBuilder(), "common/logincheck/changenumber/"); //휴대폰번호 변경 API

    public static final String APP_CHANGE_PASSWORD = UrlBuilder.build(new StringBuilder(), "common/logincheck/userpassword/"); //비밀번호 변경 API

    public static final String APP_REQUEST_DETAIL_INFO = UrlBuilder.build(new StringBuilder(), "mobile/se10/userupdate/"); //사용자 상세 정보 API

    public static final String APP_USER_EDU_INFO = UrlBuilder.build(new StringBuilder(), "mobile/se10/usereducation/"); //사용자 학력정보 API

    public static final String APP_USER_RECORD_INFO = UrlBuilder.build(new StringBuilder(), "mobile/se10/userrecord/"); //사용자 경력정보 API

    public static final String APP_USER_CAREER_INFO = UrlBuilder.build(new StringBuilder(), "mobile/se10/usercareer/"); //사용자 자격정보 API

    public static final String APP_USER_FAMILY_INFO = UrlBuilder.build(new StringBuilder(), "mobile/se10/userfamily/"); //사용자 가족관계정보 API

    /**
     * No trailing slash: edits go to 'userimage' itself, while APP_USER_IMAGE_INFO adds
     * '?attachedfilename='.
     */
    public static final String APP_USER_IMAGE_EDIT = UrlBuilder.build(new StringBuilder(), "mobile/se10/userimage"); //사용자 프로필 등록 및 수정 API

    public static final String APP_USER_FILE_DOWNLOG = UrlBuilder.build(new StringBuilder(), "mobile/se10/userfile?attachedfilename="); //첨부파일 다운로드 API

    public static final String APP_USER_IMAGE_INFO = UrlBuilder.build(new StringBuilder(), "mobile/se10/userimage?attachedfilename="); //등록된 정보 이미지 요청 API

    public static final String APP_CHECK_LOCATION = UrlBuilder.build(new StringBuilder(), "mobile/sa20/currentrefcontract/?"); //현재 위치 체크 API

    public static final String APP_APT_COMPLEX_LIST = UrlBuilder.build(new StringBuilder(), "common/refcontractinfo?"); // 아파트단지정보 리스트 요청 API

    /**
     * Device list, delete, modify and register share this path. Which action runs is decided by
     * the calling request, not by the constant.
     */
    public static final String APP_DEVICE_LIST = UrlBuilder.build(new StringBuilder(), "mobile/sa20/workingdevice/"); //등록된 사용기기 리스트 요청 API

    public static final String APP_DELETE_DEVICE = UrlBuilder.build(new StringBuilder(), "mobile/sa20/workingdevice/"); //사용기기 삭제 API

    public static final String APP_MODIFY_DEVICE = UrlBuilder.build(new StringBuilder(), "mobile/sa20/workingdevice/"); //단말기 정보 수정 API

    public static final String APP_REGIST_DEVICE = UrlBuilder.build(new StringBuilder(), "mobile/sa20/workingdevice/"); //단말기 정보 등록 API

    public static final String APP_REQUEST_WORK_TIME = UrlBuilder.build(new StringBuilder(), "mobile/ac10/attendancestatus/"); //출/퇴근 정보 요청 API

    public static final String APP_REQUEST_TO_DO_LIST = UrlBuilder.build(new StringBuilder(), "mobile/da10/todolist?"); //ToDo리스트 요청 API

    /**
     * Segment '1' is fixed here and in APP_VIEW_NOTICE_DETAIL, so list and detail must keep the
     * same value.
     */
    public static final String APP_REQUEST_NOTICE_LIST = UrlBuilder.build(new StringBuilder(), "mobile/da10/boardlist/1?"); //공지사항 리스트 요청 API

    public static final String APP_REQUEST_DEVICE_WORK_CEHCK = UrlBuilder.build(new StringBuilder(), "mobile/ac10/attendancereport?employeeno="); //단말기 근태확인 API

    public static final String APP_REQUEST_WORK_STATUS_CODE = UrlBuilder.build(new StringBuilder(), "common/refattendstatus"); //근태, 투입상태 코드 요청 API

    public static final String APP_CHECK_DONE_TODO = UrlBuilder.build(new StringBuilder(), "mobile/da10/todolist?idx="); //ToDo 완료처리 API

    public static final String APP_VIEW_NOTICE_DETAIL = UrlBuilder.build(new StringBuilder(), "mobile/da10/boardlist/1/"); //공지사항 상세 정보 조회 API

    public static final String APP_WORK_DEVICE_LIST = UrlBuilder.build(new StringBuilder(), "common/loginconfiguration/"); //등록된 출퇴근 사용기기 리스트 요청 API

    public static final String APP_REQUEST_WORK_STATUS_TODAY = UrlBuilder.build(new StringBuilder(), "mobile/ac10/attendancedaystatus?employeeno="); //날짜별 근태정보 요청 API

    public static final String APP_REQUEST_CONTRACT_LIST = UrlBuilder.build(new StringBuilder(), "mobile/cs10/mycontractlist/"); //근로계약서 리스트 요청 API

    public static final String APP_DOWNLOAD_CONTRACT = UrlBuilder.build(new StringBuilder(), "mobile/cs10/mycontractdownload/"); //개별 근로계약서 상세 정보 요청 API

    /**
     * File counterpart of APP_REQUEST_DETAIL_INFO, on the same 'userupdate' path.
     */
    public static final String APP_INFO_MODIFY_FILE = UrlBuilder.build(new StringBuilder(), "mobile/se10/userupdate/attached");

    public static final String APP_USER_CONTRACT_UPLOAD = UrlBuilder.build(new StringBuilder(), "mobile/cs10/mycontractupload/");

    public static final String APP_RESET_PASSWORD = UrlBuilder.build(new StringBuilder(), "common/logincheck/resetpassword?lang=ko&corpId="); //비밀번호 초기화 API

    public static final String APP_TEMP_USER_REGIST = UrlBuilder.build(new StringBuilder(), "common/logincheck/userregistration?lang=ko&corpId="); //임시사용자 등록처리 API

    public static final String APP_LOGIN_CHNAGE_PHONENUMBER = UrlBuilder.build(new StringBuilder(), "common/logincheck/changenumber?lang=ko&corpId="); //휴대폰 번호변경 API

    public static final String APP_REQUEST_JOP_GROUP = UrlBuilder.build(new StringBuilder(), "common/logincheck/refjobgroup"); //회원가입 시 직군 조회 API

    public static final String APP_CHECK_LOCATION_TEMP_USER = UrlBuilder.build(new StringBuilder(), "common/logincheck/currentrefcontract?"); //로그인 전 위치확인 API

    public static final String APP_APT_COMPLEX_LIST_TEMP_USER = UrlBuilder.build(new StringBuilder(), "common/logincheck/refcontractinfo?");

    /**
     * Same path as APP_REQUEST_WORK_DETAIL and APP_REQUEST_DELETE_WORK_DIARY. The add request uses
     * 'attendancereportm/' instead.
     */
    public static final String APP_REQUEST_WORK_DIARY = UrlBuilder.build(new StringBuilder(), "mobile/ac10/attendancereport/"); //작업일지 실적 리스트 요청 API

    public static final String APP_REQUEST_WORK_DETAIL = UrlBuilder.build(new StringBuilder(), "mobile/ac10/attendancereport/"); //맨데이 실적상세 요청 API

    public static final String APP_RESPONSE_PUSH = UrlBuilder.build(new StringBuilder(), "mobile/com/pushchecked"); //발송된 푸시 응답

    /**
     * Both paging parameters are fixed at 0 here, and only the Aptidx value is appended by the
     * caller.
     */
    public static final String APP_CONTRACT_LIST = UrlBuilder.build(new StringBuilder(), "common/contractinfo?ItemPerPage=0&ItemStartPage=0&Aptidx="); //관리계약선택 요청 API

    /**
     * Pre-login variant that lives under 'common/logincheck/' and takes its whole query from the
     * caller after '?'.
     */
    public static final String APP_CONTRACT_LIST_TEMP = UrlBuilder.build(new StringBuilder(), "common/logincheck/contractinfo?"); //선택 관리계약 요청 API

    public static final String APP_REQUEST_WORK_RECORD = UrlBuilder.build(new StringBuilder(), "mobile/ar10/workrecordstatus/"); //자동 전송 실적 요청 API

    /**
     * The trailing '20' segment is fixed here. APP_GET_VISIT_PURPOSE uses the same path and leaves
     * that segment to the caller.
     */
    public static final String APP_REQUEST_PREDEFINED_MSG = UrlBuilder.build(new StringBuilder(), "common/refpredefinedmsg/20"); //사전정의 메시지 요청 API

    /**
     * Image upload and the base-record request below share 'workrecordadd'. APP_DELETE_WORK_RECORD
     * also uses 'workrecordadd/'.
     */
    public static final String APP_UPLOAD_PHOTO_RECORD = UrlBuilder.build(new StringBuilder(), "mobile/ar10/workrecordadd/upload"); //자동 전송 실적 이미지 전송 API

    public static final String APP_SEND_REPORT_CONTENT = UrlBuilder.build(new StringBuilder(), "mobile/ar10/workrecordadd/"); //자동 전송 실적 기본 정보 전송 API

    public static final String APP_REPORT_PHOTO_DOWN = UrlBuilder.build(new StringBuilder(), "mobile/ar10/workrecordadd/download/"); //자동실적전송 테이블 이미지 다운로드 요청 API

    public static final String APP_REPORT_IMAGE_INFO = UrlBuilder.build(new StringBuilder(), "mobile/ar10/workrecordadd/image?attachedfilename="); //자동실적전송 테이블 등록된 이미지조회 API

    public static final String APP_CONTRACT_LOCATION_LIST = UrlBuilder.build(new StringBuilder(), "mobile/ar10/workrecordlocationlist/"); //자동실적전송 테이블 현재 등록된 위치리스트 API

    public static final String APP_CONTRACT_DETAIL_INFO = UrlBuilder.build(new StringBuilder(), "common/contractinfo/");

    public static final String APP_WORK_SEQUENCE_LIST = UrlBuilder.build(new StringBuilder(), "common/refworkingarea/"); //자동실적전송 테이블 현재 등록된 작업순서&장소 리스트 API

    public static final String APP_RECORD_SERVICE_STATUS = UrlBuilder.build(new StringBuilder(), "mobile/com/servicereport"); //어플리케이션 작동상태 전송

    public static final String APP_SEND_LOG = UrlBuilder.build(new StringBuilder(), "common/log"); //로그전송 API

    public static final String APP_CAR_INFO_UPDATE_STATUS = UrlBuilder.build(new StringBuilder(), "mobile/cv10/regcarcheckupdate/"); //차량번호 스캔 시 차량정보 조회와 파라미터를 이용한 정보수정 API

    public static final String APP_APT_CAR_LIST_REQUEST = UrlBuilder.build(new StringBuilder(), "mobile/cv10/regcarmanage/"); //아파트배정 차량 리스트(계약별 요청) API

    public static final String APP_CHECKING_PARKING_CAR_DATA = UrlBuilder.build(new StringBuilder(), "mobile/cv10/checkcarparking/"); //방문차량 주차 상태 확인 API

    public static final String APP_CHECKING_PARKING_CAR_ALL_DATA = UrlBuilder.build(new StringBuilder(), "mobile/cv10/checkcarparkingbatch/"); //방문차량 주차 상태 일괄 확인 API

    public static final String APP_UPLOAD_PHOTO_CAR = UrlBuilder.build(new StringBuilder(), "mobile/cv10/checkcarmanage/upload/"); //방문차량 결과 이미지 전송 api
    public static final String APP_SEND_CAR_RECORD = UrlBuilder.build(new StringBuilder(), "mobile/cv10/checkcarmanage/"); //방문차량 전송 api
    public static final String APP_DOWNLOAD_CAR_INFO_IMAGE = UrlBuilder.build(new StringBuilder(), "mobile/cv10/checkcarmanage/downloaddata/"); //방문차량 등록된 이미지조회 api
    public static final String APP_CAMERA_CONFIG_VALUE = UrlBuilder.build(new StringBuilder(), "mobile/cv10/checkconfiguarion/"); //카메라 검수값 request api

    /**
     * Shares its path with APP_CONTRACT_SIGN_FILE, and the calling request tells the sign check
     * apart from the file transfer.
     */
    public static final String APP_CONTRACT_SIGN_CHECK = UrlBuilder.build(new StringBuilder(), "mobile/cs10/mycontractsigned/"); //계약서 서명여부 체크 응답 api

    public static final String APP_PAY_SLIP_DATA = UrlBuilder.build(new StringBuilder(), "mobile/cs20/paysliplist/"); //급여대장 리스트 응답 api

    public static final String APP_PAY_SLIP_DETAIL_DATA = UrlBuilder.build(new StringBuilder(), "mobile/cs20/payslipview/"); //급여대장 상세 응답 api

    public static final String APP_DOWNLOAD_LOGO = UrlBuilder.build(new StringBuilder(), "common/refcorpinfo/downloadLogo"); //사용자 회사로고 다운로드 API

    public static final String APP_CONTRACT_STATUS_INFO = UrlBuilder.build(new StringBuilder(), "mobile/cs10/mycontractproof/"); //근로계약서 확인정보 표출 API

    /**
     * Push list and push check share this path and take their whole query from the caller.
     */
    public static final String APP_REQUEST_PUSH_LIST = UrlBuilder.build(new StringBuilder(), "mobile/com/pushlist?"); //발송된 푸시 리스트 API

    public static final String APP_CHECK_PUSH = UrlBuilder.build(new StringBuilder(), "mobile/com/pushlist?"); //푸시 확인 시 응답 API

    public static final String APP_GET_IMAGE_DATA = UrlBuilder.build(new StringBuilder(), "common/userfile/"); //이미지 다운로드 Product API

    public static final String APP_DELETE_WORK_RECORD = UrlBuilder.build(new StringBuilder(), "mobile/ar10/workrecordadd/"); //전송 실적 이미지 삭제 API

    public static final String APP_GET_COMPANY_LOGO_IMAGE = UrlBuilder.build(new StringBuilder(), "common/logodownloaddata?corpid="); //회사로고 다운로드 Product API

    public static final String APP_REQUEST_ADD_WORK_DIARY = UrlBuilder.build(new StringBuilder(), "mobile/ac10/attendancereportm/"); //근로일보 등록 요청 API

    public static final String APP_REQUEST_DELETE_WORK_DIARY = UrlBuilder.build(new StringBuilder(), "mobile/ac10/attendancereport/"); //근로일보 삭제 요청 API

    public static final String APP_CONTRACT_SIGN_FILE = UrlBuilder.build(new StringBuilder(), "mobile/cs10/mycontractsigned/"); //근로계약 서명 파일 전송 요청 API

    public static final String APP_LOG_OFF = UrlBuilder.build(new StringBuilder(), "common/logoff"); //로그인 아웃 API

    public static final String APP_GET_VISIT_PURPOSE = UrlBuilder.build(new StringBuilder(), "common/refpredefinedmsg/"); //방문 목적 조회 요청 API

    /**
     * The query already holds 'lang=ko', so further parameters must start with '&'.
     */
    public static final String APP_CHECK_LOCATION_CORPID = UrlBuilder.build(new StringBuilder(), "common/logincheck/currentcorp?lang=ko"); //실시간 석세부서 조회 요청 API


    /**
     * Picks the base URL from the stored server type: true selects debug and false selects
     * release.
     */
    public static String getServerURL() {
        PreferenceUtils.setServerType(false);
        return PreferenceUtils.getServerType() ? ServerParams.APP_SERVER_URL_DEBUG : ServerParams.APP_SERVER_URL_RELEASE;
    }
}
