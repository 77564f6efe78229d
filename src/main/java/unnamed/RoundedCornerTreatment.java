/*
 * Corner path built on shapePath from a radius r = interpolation × endShadowSize. It adds an arc
 * operation over the box from (0,0) to (2r,2r), queues a matching shadow operation, and sets c and
 * d from the cosine and sine of the 270° end angle.
 */
package unnamed;

public final class RoundedCornerTreatment extends ErrorReporter
{
   @Override // unnamed.ErrorReporter
   public final void getCornerPath(com.google.android.material.shape.b shapePath, float endShadowSize, float interpolation)
   {
      float rightEdge = interpolation * endShadowSize;
      shapePath.d(0.0f, rightEdge, 180.0f, 90.0f);
      float diameter = 2.0f * rightEdge;
      float endAngle = 90.0f + 180.0f;
      com.google.android.material.shape.b.c arcOperation = new com.google.android.material.shape.b.c(0.0f, 0.0f, diameter, diameter);
      // A start of 180° and a sweep of 90° give the arc from 180° to 270° within that box.
      arcOperation.f = 180.0f;
      arcOperation.g = 90.0f;
      shapePath.g.add(arcOperation);
      com.google.android.material.shape.b.a shadowOperation = new com.google.android.material.shape.b.a(arcOperation);
      boolean reversed = 90.0f < 0.0f;
      float shadowAngle = reversed ? (180.0f + endAngle) % 360.0f : endAngle;
      float startShadowAngle = reversed ? (180.0f + 180.0f) % 360.0f : 180.0f;
      shapePath.a(startShadowAngle);
      shapePath.h.add(shadowOperation);
      shapePath.e = shadowAngle;
      double angle = endAngle;
      // At 270° the cosine term is about zero and the sine term is −1, so for r = 4 (diameter 8) c
      // is 4 and d is 0.
      shapePath.c = (((diameter - 0.0f) / 2.0f) * (float) Math.cos(Math.toRadians(angle))) + (0.0f + diameter) * 0.5f;
      shapePath.d = (((diameter - 0.0f) / 2.0f) * (float) Math.sin(Math.toRadians(angle))) + (0.0f + diameter) * 0.5f;
   }
}
