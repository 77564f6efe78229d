/*
 * Builds, once at class load, a shared protobuf encoder that maps seven model classes to their
 * object encoders, and declares an abstract getter for the enqueue info.
 */
package unnamed;

import com.google.firebase.encoders.annotations.Encodable;

import java.util.HashMap;

@Encodable
public abstract class EncoderConfig {
   public static final ProtoEncoder CONFIG;

   static {
      HashMap objectEncoders = new HashMap();
      HashMap valueEncoders = new HashMap();
      objectEncoders.put(EncoderConfig.class, EncoderConfigEncoder.instance);
      // Each remove keeps a class from being registered as both an object and a value encoder; the
      // value map is never filled here, so these removes change nothing.
      valueEncoders.remove(EncoderConfig.class);
      objectEncoders.put(WorkEnqueueInfo.class, ClientMetricsEncoder.instance);
      valueEncoders.remove(WorkEnqueueInfo.class);
      objectEncoders.put(MetricsWindow.class, MetricsWindowEncoder.instance);
      valueEncoders.remove(MetricsWindow.class);
      objectEncoders.put(SourceMetrics.class, SourceMetricsEncoder.instance);
      valueEncoders.remove(SourceMetrics.class);
      objectEncoders.put(DroppedEvents.class, DroppedEventsEncoder.instance);
      valueEncoders.remove(DroppedEvents.class);
      objectEncoders.put(GlobalStats.class, GlobalStatsEncoder.instance);
      valueEncoders.remove(GlobalStats.class);
      objectEncoders.put(StorageStats.class, StorageStatsEncoder.instance);
      valueEncoders.remove(StorageStats.class);
      // Both maps are copied into new HashMaps before the encoder is built, and the third argument
      // is the builder's default fallback encoder.
      CONFIG = new ProtoEncoder(new HashMap(objectEncoders), new HashMap(valueEncoders), ProtoEncoder.Builder.DEFAULT_FALLBACK_ENCODER);
   }

   public abstract WorkEnqueueInfo getCodec();
}
