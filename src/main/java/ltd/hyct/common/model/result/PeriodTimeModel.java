/*
 * Result model type that declares no fields, constructors or methods.
 */
package ltd.hyct.common.model.result;

public class PeriodTimeModel {
}
