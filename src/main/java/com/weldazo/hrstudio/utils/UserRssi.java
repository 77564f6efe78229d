package com.weldazo.hrstudio.utils;

import java.util.Comparator;

import unnamed.BeaconValueIndex;
import unnamed.BeaconInfo;

/**
 * Orders beacons by descending RSSI so the strongest signal comes first, meaning -50 sorts before
 * -70.
 */
public class UserRssi implements Comparator<BeaconInfo> {


    /**
     *
     * 등록 비콘 값 비교(비콘의 rssi 값 비교)
     * */
    @Override
    public int compare(BeaconInfo beacon1, BeaconInfo beacon2) {

        // 파라미터로 들어온 두개의 아이템의 RSSI 값을 비교한다.
        float arg1 = beacon1.getValue(BeaconValueIndex.MinewBeaconValueIndex_RSSI).value;
        float arg2 = beacon2.getValue(BeaconValueIndex.MinewBeaconValueIndex_RSSI).value;

        // 비교 결과를 리턴해 준다. RSSI 값이 큰 아이템이 앞에 오도록 정렬된다.
        if(arg1 < arg2){
            return 1;
        }else if(arg1 == arg2){
            return 0;
        }else {
            return -1;
        }
    }
}
