package unnamed;

/**
 * One device-check record waiting to be sent, kept as a Gson list under DEVICE_CHECK_DATA. The
 * app only counts and removes these records.
 */
public class ContractItem3 {
}
