package app.filepicker;

/**
 * The owner of a breadcrumb bar (RiceGrains1), told apart by type when a crumb is tapped: the
 * folder picker implements it.
 */
public interface BreadcrumbListener {
}
