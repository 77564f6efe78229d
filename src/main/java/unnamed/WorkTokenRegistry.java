/*
 * Keeps one start-stop token per generational work id in a map that preserves insertion order.
 * tokenFor creates a token on first request and returns the same one afterwards. The two remove
 * methods drop a single id, or every generation that shares a work spec id.
 */
package unnamed;

import androidx.work.impl.StartStopToken;
import androidx.work.impl.StartStopTokens;
import androidx.work.impl.model.WorkGenerationalId;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class WorkTokenRegistry implements StartStopTokens {
  public final LinkedHashMap<WorkGenerationalId, StartStopToken> tokens;

  public WorkTokenRegistry() {
    tokens = new LinkedHashMap<>();
  }

  @Override
  public final StartStopToken remove(WorkGenerationalId id) {
    // Returns null when the id had no token.
    StartStopToken workSpecId = tokens.remove(id);
    return workSpecId;
  }

  @Override
  public final boolean contains(WorkGenerationalId id) {
    return tokens.containsKey(id);
  }

  @Override
  public final List<StartStopToken> remove(String workSpecId) {
    // Matches are collected first and removed afterwards, so the map is not changed while its
    // entry iterator runs.
    LinkedHashMap result = new LinkedHashMap();
    Iterator iterator = tokens.entrySet().iterator();
    while (iterator.hasNext()) {
      Object next = iterator.next();
      if (kotlin.jvm.internal.Intrinsics.areEqual(((WorkGenerationalId) ((Map.Entry) next).getKey()).getWorkSpecId(), workSpecId)) {
        result.put(((Map.Entry) next).getKey(), ((Map.Entry) next).getValue());
      }
    }
    Set set = result.keySet();
    tokens.keySet().removeAll(set);
    return CollectionJoiner.toList(result.values());
  }

  @Override
  public final StartStopToken tokenFor(WorkGenerationalId id) {
    LinkedHashMap map = tokens;
    Object value = map.get(id);
    // Only non-null tokens are stored, so null here means the id is absent.
    if (value == null) {
      value = new StartStopToken(id);
      map.put(id, value);
    }
    return (StartStopToken) value;
  }
}
