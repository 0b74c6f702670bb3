// The group tree of Role.jsp: each row's id is its node path ("3", "3-7", "3-7-12"); a folder's link
// (id "link_<path>") opens or closes the rows below it.
function toggleRows(link){
    var path = link.id.substring("link_".length);
    var closing = link.className.indexOf("closed") < 0;
    link.className = closing ? "folder closed" : "folder";
    var rows = document.getElementsByTagName("tr");
    for(var i = 0; i < rows.length; i++){
        var id = rows[i].id;
        if(id.indexOf(path + "-") != 0){ continue; }
        if(closing){
            rows[i].style.display = "none";
        }else if(id.indexOf("-", path.length + 1) < 0){
            // Opening shows the rows just below; their own folders start closed.
            rows[i].style.display = "";
            var childLink = document.getElementById("link_" + id);
            if(childLink != null && childLink.className.indexOf("folder") == 0){ childLink.className = "folder closed"; }
        }
    }
    return false;
}
