// The polling views load this script; their refresh buttons are plain images with onClick handlers,
// so no page constructs a RefreshButton and nothing is defined here.
