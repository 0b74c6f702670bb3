// The script a page loads when it has no script of its own (the pages' "jsource" default).
