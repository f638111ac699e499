/*
 * Request model type that declares no fields, constructors or methods.
 */
package ltd.hyct.common.model.request;

public class SearchStudentCompleteProblemModel {
}
