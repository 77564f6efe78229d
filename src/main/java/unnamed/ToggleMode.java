/*
 * Three-state switch with an automatic setting alongside explicit on and off.
 */
package unnamed;

public enum ToggleMode
{
   AUTO,
   ON,
   OFF
}
