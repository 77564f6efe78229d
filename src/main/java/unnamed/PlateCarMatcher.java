package unnamed;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * 번호판과 차량을 매칭하는 클래스
 * IoU와 거리 기반 매칭을 사용하여 번호판-차량 매칭 제공
 */
public final class PlateCarMatcher {

    /**
     * Every plate from the input ends up as a key here, mapped to its matched car or to null. Cars
     * with no matched plate never appear.
     */
    public final HashMap<ai.velmelio.beyondalpr.lpr.tflite.Classifier.DetectionResult, 
                         ai.velmelio.beyondalpr.lpr.tflite.Classifier.DetectionResult> carByPlate = new HashMap<>();

    /**
     * 생성자: 검출 결과로부터 번호판-차량 매칭 수행
     * @param results 검출 결과 리스트
     */
    public PlateCarMatcher(final List<ai.velmelio.beyondalpr.lpr.tflite.Classifier.DetectionResult> results) {
        final ArrayList<HashMap<String, Object>> combinations = new ArrayList<>();
        if (results == null || results.isEmpty()) {
            // 검출 결과 없음
        } else {
            // 차량 목록
            final ArrayList<ai.velmelio.beyondalpr.lpr.tflite.Classifier.DetectionResult> cars = new ArrayList<ai.velmelio.beyondalpr.lpr.tflite.Classifier.DetectionResult>();
            // 번호판 목록
            final ArrayList<ai.velmelio.beyondalpr.lpr.tflite.Classifier.DetectionResult> plates = new ArrayList<ai.velmelio.beyondalpr.lpr.tflite.Classifier.DetectionResult>();

            // 차량과 번호판 분류
            for (ai.velmelio.beyondalpr.lpr.tflite.Classifier.DetectionResult result : results) {
                // The label match is exact and case-sensitive. Any other label, including null, is
                // treated as a plate.
                if ("CAR".equals(result.label)) {
                    cars.add(result);
                } else {
                    plates.add(result);
                }
            }

            // When only cars are found, no branch runs and carByPlate stays empty.
            if (cars.isEmpty() && plates.isEmpty()) {
                // 차량/번호판 모두 없음
            } else if (cars.isEmpty()) {
                // 차량이 없으면 번호판만 포함된 결과 추가
                for (ai.velmelio.beyondalpr.lpr.tflite.Classifier.DetectionResult plate : plates) {
                    // Without any car, every plate is kept with a null car.
                    final HashMap<String, Object> combination = new HashMap<String, Object>();
                    combination.put("car", null);
                    combination.put("plate", plate);
                    combinations.add(combination);
                }
            } else if (!plates.isEmpty()) {
                // 매칭 알고리즘: IoU와 거리 기반
                final ArrayList<Match> allMatches = new ArrayList<>();

                for (final ai.velmelio.beyondalpr.lpr.tflite.Classifier.DetectionResult plate : plates) {
                    for (final ai.velmelio.beyondalpr.lpr.tflite.Classifier.DetectionResult car : cars) {
                        // calculateIoU divides the overlap by the plate area, not by the union. A
                        // plate fully inside a car scores 1.0 whatever the car's size.
                        final RectF plateBox = plate.getLocation();
                        final RectF carBox = car.getLocation();

                        // 1. 번호판이 차량 내부에 있는지 확인 (IoU 기반)
                        final float iou = calculateIoU(plateBox, carBox);
                        
                        // 2. 거리 기반 점수 계산 (번호판 중심과 차량 하단 중심 사이의 거리)
                        final float score;
                        
                        // IoU가 너무 낮으면 매칭 안 함 (번호판이 차량 밖에 있을 가능성 높음)
                        if (iou < 0.5f) {
                            // An overlap below 0.5 cannot form a pair, because the 0.2 cut below
                            // drops a zero score.
                            score = 0.0f;
                        } else {
                            // 번호판 중심
                            final float plateCenterX = (plateBox.left + plateBox.right) / 2.0f;
                            final float plateCenterY = (plateBox.top + plateBox.bottom) / 2.0f;
                            
                            // 차량 하단 중심
                            final float carBottomCenterX = (carBox.left + carBox.right) / 2.0f;
                            final float carBottomY = carBox.bottom;
                            
                            // 두 점 사이의 유클리드 거리 계산
                            final float distance = (float) Math.sqrt(
                                Math.pow(plateCenterX - carBottomCenterX, 2) + 
                                Math.pow(plateCenterY - carBottomY, 2));
                            
                            // 차량 크기 기반 정규화 (차량 대각선 길이로 나눔)
                            final float carWidth = carBox.right - carBox.left;
                            final float carHeight = carBox.bottom - carBox.top;
                            // Example: car box 0..100 on both axes and plate centre (50, 90) give
                            // a distance of 10 and a diagonal of about 141.4, so the normalized
                            // distance is about 0.929. The plate is below 66.7, so the bonus
                            // applies. With iou 1 and car confidence 0.9, the score is (0.5 +
                            // 0.325 + 0.15) * 0.9 ≈ 0.88.
                            final float carDiagonal = (float) Math.sqrt(carWidth * carWidth + carHeight * carHeight);
                            
                            // 정규화된 거리 (0~1, 가까울수록 1에 가까움)
                            final float normalizedDistance = carDiagonal > 0 ? 
                                Math.max(0, 1 - (distance / carDiagonal)) : 0;
                            
                            // 위치 보너스: 번호판이 차량 하단에 있으면 보너스 (번호판은 보통 차량 하단이나 전후면에 위치)
                            // 번호판이 차량 하단 1/3 영역에 있으면 보너스 점수
                            final float locationBonus = plateCenterY > carHeight * 2.0f / 3.0f + carBox.top ? 0.15f : 0.0f;
                            
                            // 신뢰도 고려 - 낮은 신뢰도의 객체는 약간 불이익
                            final float confidenceFactor = car.confidence;

                            // 최종 점수 계산 (IoU 50%, 정규화된 거리 35%, 위치 보너스 15%)
                            score = (iou * 0.5f + normalizedDistance * 0.35f + locationBonus) * confidenceFactor;
                        }

                        // 점수가 너무 낮으면 매칭 안 함
                        if (!(score >= 0.2f)) {
                            // The negated comparison also drops a NaN score. The weights add up to
                            // 1, so a score never exceeds the car's confidence, and the plate's
                            // own confidence is not used.
                            continue;
                        }

                        // One Match is kept for each plate-car pair that passed the threshold.
                        final Match match = new Match();
                        match.score = score;
                        match.plate = plate;
                        match.car = car;
                        allMatches.add(match);
                    }
                }

                // 매칭 점수 기준 정렬
                Collections.sort(allMatches, new ScoreComparator());

                // 최적 매칭 찾기 (그리디 알고리즘)
                final HashSet<ai.velmelio.beyondalpr.lpr.tflite.Classifier.DetectionResult> usedPlates = new HashSet<ai.velmelio.beyondalpr.lpr.tflite.Classifier.DetectionResult>();
                final HashSet<ai.velmelio.beyondalpr.lpr.tflite.Classifier.DetectionResult> usedCars = new HashSet<ai.velmelio.beyondalpr.lpr.tflite.Classifier.DetectionResult>();
                final HashMap<ai.velmelio.beyondalpr.lpr.tflite.Classifier.DetectionResult, ai.velmelio.beyondalpr.lpr.tflite.Classifier.DetectionResult> bestMatches = new HashMap<ai.velmelio.beyondalpr.lpr.tflite.Classifier.DetectionResult, 
                                                                           ai.velmelio.beyondalpr.lpr.tflite.Classifier.DetectionResult>();

                // This is a greedy pass: each plate and each car is taken at most once. The
                // earlier entry in the sorted list wins, so the comparator's order decides any
                // conflicts.
                for (final Match match : allMatches) {
                    final ai.velmelio.beyondalpr.lpr.tflite.Classifier.DetectionResult plate = match.plate;
                    final ai.velmelio.beyondalpr.lpr.tflite.Classifier.DetectionResult car = match.car;

                    // 이미 사용된 번호판이거나 차량인 경우 스킵
                    if (usedPlates.contains(plate) || usedCars.contains(car)) {
                        continue;
                    }

                    // 매칭 추가
                    bestMatches.put(car, plate);
                    usedPlates.add(plate);
                    usedCars.add(car);
                }

                // 차량 중심으로 매칭 결과 구성
                for (final ai.velmelio.beyondalpr.lpr.tflite.Classifier.DetectionResult car : cars) {
                    // Matched pairs are emitted in the order of the cars list.
                    final ai.velmelio.beyondalpr.lpr.tflite.Classifier.DetectionResult plate = bestMatches.get(car);
                    if (plate != null) {
                        final HashMap<String, Object> combination = new HashMap<String, Object>();
                        combination.put("car", car);
                        combination.put("plate", plate);
                        combinations.add(combination);
                    }
                }

                // 매칭 안 된 번호판 추가
                for (final ai.velmelio.beyondalpr.lpr.tflite.Classifier.DetectionResult plate : plates) {
                    // Plates whose pairs all failed the threshold or lost in the greedy pass are
                    // kept with a null car.
                    if (!usedPlates.contains(plate)) {
                        final HashMap<String, Object> combination = new HashMap<String, Object>();
                        combination.put("car", null);
                        combination.put("plate", plate);
                        combinations.add(combination);
                    }
                }
            }
        }

        // carByPlate HashMap 구축
        for (final HashMap<String, Object> bundle : combinations) {
            final ai.velmelio.beyondalpr.lpr.tflite.Classifier.DetectionResult plate = 
                (ai.velmelio.beyondalpr.lpr.tflite.Classifier.DetectionResult) bundle.get("plate");
            final ai.velmelio.beyondalpr.lpr.tflite.Classifier.DetectionResult car = 
                (ai.velmelio.beyondalpr.lpr.tflite.Classifier.DetectionResult) bundle.get("car");
            if (plate != null) {
                // Every combination holds a plate. A plate equal to an earlier one overwrites that
                // entry.
                carByPlate.put(plate, car);
            }
        }
    }

    /**
     * 매칭 관련 데이터를 담는 내부 클래스
     */
    public static final class Match {
        /**
         * This is a plain mutable holder, filled field by field right after construction.
         */
        public float score; // 매칭 점수
        public ai.velmelio.beyondalpr.lpr.tflite.Classifier.DetectionResult plate; // 번호판
        public ai.velmelio.beyondalpr.lpr.tflite.Classifier.DetectionResult car; // 차량
    }

    /**
     * 번호판 면적 대비 교차 영역 비율 계산
     * @param rect1 번호판 영역
     * @param rect2 차량 영역
     * @return 교차 비율 (0~1)
     */
    private float calculateIoU(final RectF rect1, final RectF rect2) {
        // 교차 영역 계산
        final float intersectionLeft = Math.max(rect1.left, rect2.left);
        final float intersectionTop = Math.max(rect1.top, rect2.top);
        final float intersectionRight = Math.min(rect1.right, rect2.right);
        final float intersectionBottom = Math.min(rect1.bottom, rect2.bottom);
        
        // Touching or disjoint boxes give 0.
        if (intersectionRight <= intersectionLeft || intersectionBottom <= intersectionTop) {
            // 교차 영역 없음
            return 0.0f;
        }
        
        // 교차 영역 면적
        final float intersectionArea = (intersectionRight - intersectionLeft) * 
                                       (intersectionBottom - intersectionTop);
        
        // 번호판 면적
        final float plateArea = (rect1.right - rect1.left) * (rect1.bottom - rect1.top);
        
        // IoU 계산 (교차 영역 / 번호판 면적)
        final float iou = plateArea > 0 ? intersectionArea / plateArea : 0;
        
        // A plate with zero or negative area also yields 0 here, so it never reaches the 0.5
        // overlap needed for a pair.
        return iou;
    }
}
