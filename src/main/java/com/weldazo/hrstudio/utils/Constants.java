package com.weldazo.hrstudio.utils;

/**
 * 공통 상수 모음 클래스
 */
public class Constants {

    /** 기기 등록시 리퀘스트 코드 */
    public static final int DEVICE_REGISTRATION = 100;

    /** 기기 수정시 리퀘스트 코드 */
    public static final int DEVICE_MODIFY = 200;

    /** 퍼미션 설정시 리퀘스트 코드 */
    public static final int MULTIPLE_PERMISSIONS = 1111;

    /** 음성 녹음 퍼미션 설정시 리퀘스트 코드 */
    public static final int MULTIPLE_PERMISSIONS_AUDIO = 2222;

    /** 기기 등록 화면으로 넘어갈때 저장 값 */
    public static final String DEVICE_SCAN_MINOR = "DEVICE_SCAN_MINOR";

    /** 기기 등록 화면으로 넘어갈때 저장 값 */
    public static final String DEVICE_SCAN_MAJOR = "DEVICE_SCAN_MAJOR";

    /** 기기 등록 화면으로 넘어갈때 저장 값 */
    public static final String DEVICE_SCAN_NUM = "DEVICE_SCAN_NUM";

    /** 기기 수정 화면으로 넘어갈때 저장 값 */
    public static final String DEVICE_JOB_CODE = "DEVICE_JOB_CODE";

    /** 기기 수정 화면으로 넘어갈때 저장 값 */
    public static final String DEVICE_INFO = "DEVICE_INFO";

    /** 기기 수정 화면으로 넘어갈때 저장 값 */
    public static final String DEVICE_INFO_IDX = "DEVICE_INFO_IDX";

    /** 기기 수정 화면으로 넘어갈때 저장 값 */
    public static final String DEVICE_INFO_NAME = "DEVICE_INFO_REF_NAME";

    /** 기기 수정 화면으로 넘어갈때 저장 값 */
    public static final String REQUEST_DEVICE_STATUS = "REQUEST_TYPE";

    /** 모든 메뉴 보기에서 넘어갈때, 서브 메뉴 확인 용도 */
    public static final String ALL_MENU_PAGE = "ALL_MENU_PAGE";


    /**
     * 해당 차량에 대한 주차 등록/관리 화면으로 넘어갈때 Intent 에 전달하는 이름 String
     */
    public static final String MENU_DIALOG_PARKING_MANAGE_CODE = "DIALOG_CV103";



    /**
     * 홈 > 주차 > 방문 차량 등록
     */
    public static final String MENU_PARKING_REGIST_CAR_CODE = "CV101";
    /**
     * Each menu is a CODE, NAME and P_CODE triple. NAME is the label shown to the user, and CODE
     * identifies the menu.
     */
    public static final String MENU_PARKING_REGIST_CAR_NAME = "방문 차량 등록";
    /**
     * P_CODE is the parent group code. All four parking menus share CH000.
     */
    public static final String MENU_PARKING_REGIST_CAR_P_CODE = "CH000";

    /**
     * 홈 > 주차 > 등록차량 관리
     */
    public static final String MENU_PARKING_REGIST_CODE = "CV102";
    public static final String MENU_PARKING_REGIST_NAME = "등록 차량 관리";
    public static final String MENU_PARKING_REGIST_P_CODE = "CH000";

    /**
     * 홈 > 주차 > 차량 주차 관리
     */
    public static final String MENU_PARKING_MANAGE_CODE = "CV103";
    public static final String MENU_PARKING_MANAGE_NAME = "차량 주차 관리";
    public static final String MENU_PARKING_MANAGE_P_CODE = "CH000";


    /**
     * 홈 > 주차 > 주차 차량 인식
     */
    public static final String MENU_PARKING_CHECK_CODE = "CV104";
    public static final String MENU_PARKING_CHECK_NAME = "주차 차량 인식";
    public static final String MENU_PARKING_CHECK_P_CODE = "CH000";

    /**
     * 홈 > 나의 근무 > 스마트 근무내역
     */
    public static final String MENU_SMART_WORK_CODE = "AR102";
    /**
     * Smart work and my work both sit under AC000.
     */
    public static final String MENU_SMART_WORK_NAME = "스마트 근무내역";
    public static final String MENU_SMART_WORK_P_CODE = "AC000";


    /**
     * 홈 > 나의 근무 > 휴가 신청
     */
    public static final String MENU_MY_WORK_HOLIDAY_CODE = "AC10030";
    public static final String MENU_MY_WORK_HOLIDAY_NAME = "휴가 신청";
    /**
     * This P_CODE equals the menu's own CODE, while the other menus point at a separate group
     * code.
     */
    public static final String MENU_MY_WORK_HOLIDAY_P_CODE = "AC10030";

    /**
     * 홈 > 나의 근무 > 나의 근무
     */
    public static final String MENU_MY_WORK_CODE = "AC102";
    public static final String MENU_MY_WORK_NAME = "나의 근무";
    public static final String MENU_MY_WORK_P_CODE = "AC000";

    /**
     * 나의 계약
     */
    public static final String MENU_MY_CONTRACT_CODE = "CS102";
    public static final String MENU_MY_CONTRACT_NAME = "나의 계약";
    /**
     * My contract and pay slip both sit under CS000.
     */
    public static final String MENU_MY_CONTRACT_P_CODE = "CS000";

    /**
     * 급여 명세서
     */
    public static final String MENU_PAY_SLIP_CODE = "CS201";
    public static final String MENU_PAY_SLIP_NAME = "급여 명세서";
    public static final String MENU_PAY_SLIP_P_CODE = "CS000";



    /**
     * 홈 > 설정 > 알람확인
     */
    public static final String MENU_ALARM_CODE = "DA103";
    public static final String MENU_ALARM_NAME = "알람확인";
    /**
     * Alarm and manual both sit under DA000.
     */
    public static final String MENU_ALARM_P_CODE = "DA000";


    /**
     * 홈 > 설정 > 메뉴얼
     */
    public static final String MENU_MENUAL_CODE = "DA102";
    public static final String MENU_MENUAL_NAME = "메뉴얼";
    public static final String MENU_MENUAL_P_CODE = "DA000";

    /**
     * 기기 종류 : 와이파이 W
     * 기기 종류 : 블루투스 B
     * 기기 종류 : NFC N
     */
    public static final String DEVICE_TYPE_WIFI = "W";
    /**
     * Device types are single-letter strings. W, B and N must stay distinct.
     */
    public static final String DEVICE_TYPE_BLUETOOTH = "B";
    public static final String DEVICE_TYPE_NFC = "N";

    /**
     * 근태 이력 화면에서 넘어갈때 필요한 근태 계약서 시퀀스
     */
    public static final String SELECT_CONTRACT_IDX = "SELECT_CONTRACT_IDX";

    /**
     * 근태 이력 화면에서 넘어갈때 필요한 근태 계약서 기본 고유번호
     */
    public static final String SELECT_EMPLOYEE_NO = "SELECT_EMPLOYEE_NO";


    /**
     * 근태 이력 화면에서 넘어갈때 필요한 급여명세서 파일명
     */
    public static final String SELECT_CONTRACT_FILENAME = "SELECT_CONTRACT_FILENAME";

    /**
     * 근태 이력 화면에서 넘어갈때 필요한 급여명세서 열람 여부
     */
    public static final String SELECT_CONTRACT_STATUS = "SELECT_CONTRACT_STATUS";




    /**
     * 고지서 상세보기에서 넘어갈때 필요한 고지서 인덱스
     */
    public static final String SELECT_NOTICE_IDX = "SELECT_NOTICE_IDX";



    /**
     * 캘린더 뷰에서 넘어갈때 필요한 근태 이력 데이터를 가져오기 위한 데이터
     */
    public static final String REQUEST_WORK_TIME_OF_MONTH = "REQUEST_WORK_TIME_OF_MONTH";
    /**
     * This is the year key that goes with the month key above, so both identify one month of work
     * history.
     */
    public static final String REQUEST_WORK_TIME_OF_YEAR = "REQUEST_WORK_TIME_OF_YEAR";
}
